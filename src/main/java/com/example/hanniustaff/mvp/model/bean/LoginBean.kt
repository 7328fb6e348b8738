/*
 * Holds six non-null strings: name, image, mobile, two tokens and end_time.
 */
package com.example.hanniustaff.mvp.model.bean

class LoginBean(
    val name: String,
    val img: String,
    val mobile: String,
    val rong_token: String,
    val token: String,
    val end_time: String
)
