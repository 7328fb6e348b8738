/*
 * Wraps a list of listBean records. Each record holds exactly one goodsListBean in goods_list.
 * Every property is a read-only val with no default, so all of them must be supplied at
 * construction.
 */
package com.example.hanniustaff.mvp.model.bean

class AfterSalesBean(val list:List<listBean>) {
    /**
     * This is a plain class, so two records compare equal only if they are the same instance.
     * pack_count is its only Int; every other value is kept as a String.
     */
    class listBean(
            val id: String,
            val status: String,
            val type: String,
            val refund_type: String,
            val go_id: String,
            val kf_status: String,
            val need_pay: String,
            val store_status: String,
            val goods_list: goodsListBean,
            val kf_status_intro: String,
            val store_status_intro: String,
            val number: String,
            val cang: String,
            val mem_town: String,
            val store_town: String,
            val mem_name: String,
            val mem_mobile: String,
            val mem_address: String,
            val goods_count: String,
            val pack_count: Int,
            val status_intro: String
    ) {
        class goodsListBean(
                val goods_name: String,
                val goods_img: String,
                val unit: String,
                val gg_name: String,
                val number: String,
                val price: String
        )


    }
}
