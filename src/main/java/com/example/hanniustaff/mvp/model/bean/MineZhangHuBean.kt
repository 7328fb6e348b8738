/*
 * Pairs one staffBean summary with a list of money-change records, keeping every value as a
 * string.
 */
package com.example.hanniustaff.mvp.model.bean

class MineZhangHuBean(
    val record: List<recordBean>,
    val staff: staffBean
) {
    class staffBean(
         val name: String,
         val money: String,
         val tc: String,
         val order_money: String,
         val id: String,
         val account: String
    )

    /**
     * money_change is text, so it must be parsed before any sum is taken.
     */
    class recordBean(
         val money_change: String,
         val money_type: String,
         val money_reason: String,
         val money_time: String
    )
}
