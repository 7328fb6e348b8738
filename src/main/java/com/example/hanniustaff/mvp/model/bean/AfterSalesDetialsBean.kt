/*
 * Holds one detail record whose goods_list reuses OrderDetialsBean.GoodsListBean, alongside a list
 * of image strings and a list of actionBean entries. All properties are read-only and have no
 * defaults.
 */
package com.example.hanniustaff.mvp.model.bean

/**
 * Unlike AfterSalesBean, pack_count here is a String, so moving that value between the two classes
 * needs a conversion.
 */
class AfterSalesDetialsBean(
        val id: String,
        val status: String,
        val type: String,
        val refund_type: String,
        val refund_money: String,
        val refund_score: String,
        val imgs: List<String>,
        val content: String,
        val refund_reason: String,
        val go_id: String,
        val kf_status: String,
        val need_pay: String,
        val store_status: String,
        val goods_list: OrderDetialsBean.GoodsListBean,
        val action: List<actionBean>,
        val kf_status_intro: String,
        val store_status_intro: String,
        val number: String,
        val cang: String,
        val mem_town: String,
        val store_town: String,
        val mem_name: String,
        val mem_mobile: String,
        val mem_address: String,
        val pack_count: String,
        val goods_count: String,
        val goods_info: String,
        val status_intro: String
) {
    /**
     * Each entry keeps its type_desc, create_time and reason as plain strings.
     */
    class actionBean(
            val type_desc: String,
            val create_time: String,
    val reason: String

    )

    class GoodsInfoBean(
            val goods_name: String,
            val goods_img: String,
            val reason: String
    )


}
