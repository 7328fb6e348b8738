/*
 * Holds an area string plus three lists (store, mem and list) that all share the storeBean shape,
 * whose fields cover store contact, address, order totals and goods details.
 */
package com.example.hanniustaff.mvp.model.bean

class IndexBean(
    val area: String,
    val store: List<storeBean>,
    val mem: List<storeBean>,
    val list: List<storeBean>
) {
    /**
     * storeBean is one wide shape reused by all three lists; every field is a non-null String
     * except goods_list, so amounts and counts such as month_order_money need parsing before any
     * arithmetic.
     */
    class storeBean(
        val id: String,
        val img: String,
        val con_name: String,
        val con_mobile: String,
        val baozhengjin: String,
        val name: String,
        val province_name: String,
        val city_name: String,
        val town_name: String,
        val address: String,
        val month_order_count: String,  // 本月订单数
        val month_order_money: String,// 本月总金额
        val all_order_count: String,// 累计订单数
        val all_order_money: String,//  累计总金额

        val last_time: String,
        val is_red: String,

        val mobile: String,
        val total_money: String,
        val number: String,
        val store_id: String,
        val time: String,

        val receiver_name: String,
        val status: String,
        val pack_status: String,
        val express_status: String,
        val goods_count: String,
        val status_intro: String,
        val goods_list: List<OrderDetialsBean.GoodsListBean>,
        val ss: String
    ) {
        /**
         * Goods line whose price, number and unit are kept as text; as a plain class, two
         * instances compare equal only when they are the same object.
         */
        class GoodsListBean(
            val goods_img: String,
            val price: String,
            val goods_name: String,
            val gg_name: String,
            val number: String,
            val unit: String
        )
    }
}
