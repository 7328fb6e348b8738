/*
 * Holds a list of entries plus a today_count string. Each entry implements MultiItemEntity, so an
 * adapter can choose a layout from its itemType.
 */
package com.example.hanniustaff.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class TodayBean(val list: List<listBean>,
                val today_count: String) {
    /**
     * Counts and money are strings and need parsing before arithmetic, and pack_get and
     * pack_get_no are kept as separate lists.
     */
    class listBean(val receiver_name: String,
                   val id: String,
                   val order_id: String,
                   val pack_num_all: String,
                   val number: String,
                   val order_num: String,
                   val store_id: String,
                   val total_money: String,
                   val get_pack_count: String,
                   val store_name: String,
                   val money: String,
                   val pay_id: String,
                   val area_num: String,
                   val town: String,
                   val pack_get: List<String>,//已拿包裹数组
                   val pack_get_no: List<String>,
                   val name: String,
                   val pack_count: String,
                   val staff_count: String,
                   val type: Int,
                   val today_count: String) : MultiItemEntity {
        /**
         * itemType is copied from type once, at construction. For example, type 1 gives
         * TODAY_TYPE_TWO, and a value other than 0 or 1 matches neither constant.
         */
        override val itemType =type
        companion object {
            const val TODAY_TYPE_ONE: Int=0
            const val TODAY_TYPE_TWO: Int=1
        }
    }
}
