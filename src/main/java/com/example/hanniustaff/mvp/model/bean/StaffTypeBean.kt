/*
 * Carries one read-only is_refund value, held as a String, not Boolean.
 */
package com.example.hanniustaff.mvp.model.bean

class StaffTypeBean(
    val is_refund: String
)
