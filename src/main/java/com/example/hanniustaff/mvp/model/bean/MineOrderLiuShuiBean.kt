/*
 * Groups a list of records with today_count and today_money; every count and amount here,
 * including each record's money fields, is text.
 */
package com.example.hanniustaff.mvp.model.bean

class MineOrderLiuShuiBean(
    val record: List<recordBean>,
    val today_count: String,
    val today_money: String
) {
    class recordBean(
        val id: String,
        val create_time: String,
        val number: String,
        val total_money: String,
        val pack_count: String,
        val money: String
    )
}
