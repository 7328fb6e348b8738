/*
 * Data class pairing a TaIndexListBean list with an over_count string.
 */
package com.example.hanniustaff.mvp.model.bean

data class TaIndexBean(
    val list: List<TaIndexListBean>,
    val over_count: String
)
