/*
 * Data class of six strings; price and number need parsing before arithmetic.
 */
package com.example.hanniustaff.mvp.model.bean

data class TaIndexGoodsListBean(
    val goods_img: String,
    val price: String,
    val goods_name: String,
    val gg_name: String,
    val number: String,
    val unit: String
)
