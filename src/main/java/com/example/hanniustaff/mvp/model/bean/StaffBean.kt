/*
 * Wraps a listBean list; each entry holds id, img, mobile and name.
 */
package com.example.hanniustaff.mvp.model.bean

class StaffBean(
    val list: List<listBean>
) {
    class listBean(
        val id: String,
        val img: String,
        val mobile: String,
        val name: String
    )
}
