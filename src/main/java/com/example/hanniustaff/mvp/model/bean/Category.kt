/*
 * As a data class, its only mutable field, isSelect, starts false and counts toward equals.
 */
package com.example.hanniustaff.mvp.model.bean

data class Category(
        val category: List<CategoryX>,
        val id: Int,
        var isSelect: Boolean=false,
        val img: String,
        val name: String
)
