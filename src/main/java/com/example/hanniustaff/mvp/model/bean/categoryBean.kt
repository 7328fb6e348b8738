/*
 * Holds one category entry with nested Category items and a mutable selection flag.
 */
package com.example.hanniustaff.mvp.model.bean

data class categoryBean(

        val category: List<Category>,
        val id: Int,
        val img: String,
        var isSelect: Boolean = false,
        val name: String
)
