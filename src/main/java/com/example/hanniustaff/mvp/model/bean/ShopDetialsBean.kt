/*
 * Bundles one MemBean with three goods lists; goods_history and list share the GoodsHistoryBean
 * type.
 */
package com.example.hanniustaff.mvp.model.bean

class ShopDetialsBean(
    val mem: MemBean,
    val goods_collect: List<GoodsCollectBean>,
    val goods_history: List<GoodsHistoryBean>,
    val list: List<GoodsHistoryBean>
) {
    /**
     * All twelve fields are read-only strings, including the order counts and money totals, so any
     * arithmetic needs parsing first.
     */
    class MemBean(
        val id: String,
        val img: String,
        val name: String,
        val mobile: String,
        val province_name: String,
        val city_name: String,
        val town_name: String,
        val address: String,
        val month_order_count: String,
        val month_order_money: String,
        val all_order_count: String,
        val all_order_money: String
    )

    /**
     * Same fields as GoodsHistoryBean, declared as a separate type.
     */
    class GoodsCollectBean(
        val id: String,
        val goods_name: String,
        val goods_unit: String,
        val feng: String,
        val goods_id: String,
        val sell_price: String
    )

    /**
     * Also used as the element type of the list property.
     */
    class GoodsHistoryBean(
        val id: String,
        val goods_name: String,
        val goods_unit: String,
        val feng: String,
        val goods_id: String,
        val sell_price: String
    )
}
