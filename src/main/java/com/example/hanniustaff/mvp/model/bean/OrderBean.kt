/*
 * Holds a list of order summaries, each a listBean with no behavior whose fields, money and
 * package counts included, are all strings.
 */
package com.example.hanniustaff.mvp.model.bean

class OrderBean(val list: List<listBean>) {
    /**
     * pack_count and pack_car_count are strings, so parse them before comparing: as text, "10"
     * sorts before "9".
     */
    class listBean(val id:String,
                   val time:String,
                   val order_num:String,
                   val number:String,//订单编号
                   val store_id:String,
                   val province:String,
                   val city:String,
                   val town:String,
                   val area:String,
                   val receiver_name:String,//收货人姓名
                   val receiver_mobile:String,//收货人电话
                   val total_money:String,//总价
                   val money:String,
                   val pack_count: String,//分包数
                   val pack_car_count: String,//已分包数
                   val store_town:String,//网点范围
                   val mem_id:String)
}
