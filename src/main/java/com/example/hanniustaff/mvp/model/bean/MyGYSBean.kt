/*
 * Wraps a list of entries, each with name, image, location, status, status_intro and a reason
 * string.
 */
package com.example.hanniustaff.mvp.model.bean

class MyGYSBean(
    val list: List<listBean>
) {
    /**
     * status and status_intro are separate strings, and nothing in this class ties one to the
     * other.
     */
    class listBean(
        val id: String,
        val name: String,
        val time: String,
        val img: String,
        val status: String,
        val reason: String,
        val province_name: String,
        val city_name: String,
        val town_name: String,
        val address: String,
        val status_intro: String
    )
}
