/*
 * Holds a lanhuo string and one staffBean with the staff member's profile, region and manager
 * fields.
 */
package com.example.hanniustaff.mvp.model.bean

class MyBean(
    val lanhuo: String,
    val staff: staffBean
) {
    /**
     * town_ids is a single String rather than a list, and every field is non-null.
     */
    class staffBean(
        val name: String,
        val pid: String,
        val img: String,
        val money: String,
        val invite_code: String,
        val town_ids: String,
        val work_status: String,
        val id: String,
        val account: String,
        val manager_name: String,
        val manager_account: String,
        val town_name: String
    )
}
