package com.elritra.common.bean

import com.contrarywind.interfaces.IPickerViewData

public class townBean(val id: String, val name: String) : IPickerViewData {
    /**
     * The picker shows only the town name.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
