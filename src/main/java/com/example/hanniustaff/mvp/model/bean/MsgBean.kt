/*
 * Wraps a list of message entries.
 */
package com.example.hanniustaff.mvp.model.bean

class MsgBean(
    val list: List<listBean>
) {
    /**
     * status is the only var, so it can be changed in place after construction.
     */
    class listBean(
        val id: String,
        val staff_id: String,
        val name: String,
        val content: String,
        val time: String,
        var status: String
    )
}
