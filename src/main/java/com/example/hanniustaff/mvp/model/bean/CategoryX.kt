/*
 * Holds one category's id, image and name plus a mutable selection flag.
 */
package com.example.hanniustaff.mvp.model.bean

data class CategoryX(
    val id: Int,
    var isSelect: Boolean = false,
    val img: String,
    val name: String
)
