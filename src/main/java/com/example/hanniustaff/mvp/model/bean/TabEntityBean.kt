/*
 * Adapts a title and two icon ints to the tab library's CustomTabEntity, which reads them back
 * through these three getters.
 */
package com.example.hanniustaff.mvp.model.bean

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Only title is var and can change after construction.
 */
class TabEntityBean(var title: String, private val selectedIcon: Int,
                    private val unSelectedIcon: Int) : CustomTabEntity  {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
