/*
 * Holds staff-management data: a list of listBean staff entries and one StaffBean for the current
 * account.
 */
package com.example.hanniustaff.mvp.model.bean

class PersionManageBean(val list: List<listBean>, val staff: StaffBean) {
    /**
     * choose and isSelect are var, unlike the other fields, so an entry's selection state can
     * change after it is built; isSelect defaults to false.
     */
    class listBean(val id:String,
                   val work_status:String,//工作状态
                   val town_ids:String,//工作范围
                   val area:List<String>,
                   val pack_count: String,//分包数
                   var choose: String,//是否选择物流
                   var isSelect: Boolean = false,
                   val name: String)
    class StaffBean(val is_refund:String,//是否开启退款
                    val town_ids:String,
                    val id:String,
                    val account:String)
}
