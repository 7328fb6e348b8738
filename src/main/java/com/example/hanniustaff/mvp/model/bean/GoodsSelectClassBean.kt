/*
 * Wraps a list of categoryBean entries as a data class.
 */
package com.example.hanniustaff.mvp.model.bean

data class GoodsSelectClassBean(
    val list: List<categoryBean>
)
