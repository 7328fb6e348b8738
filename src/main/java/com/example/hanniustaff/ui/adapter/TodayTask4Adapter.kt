package com.example.hanniustaff.ui.adapter

import com.example.hanniustaff.mvp.model.bean.TodayBean

/**
 * A collector's (揽货员, post_4) today-task row: the supplier's store instead of the receiver; on the 待揽货 list (type
 * "66") the grid lists the packs still to collect.
 */
class TodayTask4Adapter(data: MutableList<TodayBean.listBean>?) : TodayTaskAdapter(data) {

    var type1 = ""

    override fun name(item: TodayBean.listBean): String = item.store_name

    override fun packs(item: TodayBean.listBean): List<String> = if (type1 == "66") item.pack_get_no else item.pack_get

    fun setType(types: String) {
        type1 = types
    }
}
