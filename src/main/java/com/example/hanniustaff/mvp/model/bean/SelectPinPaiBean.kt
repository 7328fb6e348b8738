/*
 * Wraps a list of listBean entries; choose defaults to "0" and isSelect to false.
 */
package com.example.hanniustaff.mvp.model.bean

class SelectPinPaiBean(
    val list: List<listBean>
) {
    class listBean(
        val id: String,
        var choose: String = "0",
        var isSelect: Boolean = false,
        val name: String,
        val img : String
    )
}
