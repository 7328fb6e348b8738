/*
 * Wraps a list of application records, each carrying applicant, brand, town, status and time
 * fields.
 */
package com.example.hanniustaff.mvp.model.bean

/**
 * Every field inside each record is a String, so ids and status arrive as text, not numbers.
 */
class CustomApplyBean(
    val list: List<listBean>
) {
    //id：申请id   mem_id：用户id  mem_name：用户名称   mem_img：头像  mem_mobile：电话   address：详细地址  brand_id：品牌id  brand：品牌 time：申请时间  status：状态
    class listBean(
        val id: String,
        val mem_id: String,
        val brand_id: String,
        val status: String,
        val town_id: String,
        val mem_name: String,
        val mem_img: String,
        val mem_mobile: String,
        val brand: String,
        val address: String,
        val time: String
    )
}
