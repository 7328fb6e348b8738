/*
 * As a data class, its equals and hashCode compare all seven fields, with the lists compared
 * element by element.
 */
package com.example.hanniustaff.mvp.model.bean

data class CaiGouBean(
        val number: String,
        val order_num: String,
        val receiver_name: String,
        val town: String,
        val pack_get: List<String>,
        val pack_get_no: List<String>,
        val over_count: String
)
