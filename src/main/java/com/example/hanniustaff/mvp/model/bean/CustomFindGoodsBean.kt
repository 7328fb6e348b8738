/*
 * Describes one goods-finding request in full, with images, a video flag and assigned staff
 * details, and also holds a list of shorter records of the same kind.
 */
package com.example.hanniustaff.mvp.model.bean

/**
 * Detail fields sit at top level beside list; img is a list, and every other value, prices
 * included, is a String.
 */
class CustomFindGoodsBean(
    val list: List<listBean>,
    val id: String,
    val brand: String,
    val model: String,
    val guige: String,
    val number: String,
    val price_min: String,
    val price_max: String,
    val hot_level: String,
    val else_inro: String,
    val img: List<String>,
    val intro: String,
    val name: String,
    val mobile: String,
    val time: String,
    val is_video: String,//是否有视频
    val cat_name: String,//选择分类
    val num: String,//足色楦数
    val need_level: String,//等级
    val staff_id: String,//分配店员id
    val staff_name: String,//分配店员名称
    val staff_mobile:  String//分配店员手机
) {
    /**
     * Summary row that keeps the price range, level and staff id and name, but has no images,
     * intro or staff mobile.
     */
    class listBean(
        val id: String,
        val brand: String,
        val model: String,
        val guige: String,
        val price_min: String,
        val price_max: String,
        val hot_level: String,
        val time: String,
        val name: String,
        val mobile: String,
        val num: String,
        val need_level: String,
        val staff_id: String,
        val staff_name: String
    )
}
