/*
 * Carries a rule text, work status, is_zan flag and a list of dated type descriptions.
 */
package com.example.hanniustaff.mvp.model.bean

class CommonBean(
    val rule: String,
    val list: List<CommonListBean>,
    val work_status: String,
    val is_zan: String
) {
    class CommonListBean(
        val type_desc: String,
        val create_time: String
    )
}
