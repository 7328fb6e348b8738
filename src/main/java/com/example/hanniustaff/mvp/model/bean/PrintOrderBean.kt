/*
 * Holds a list of listBean rows, each joining one order's ids and package number with one goods
 * item's name, image, spec, unit, quantity and price, all as strings.
 */
package com.example.hanniustaff.mvp.model.bean

class PrintOrderBean(val list: List<listBean>) {//列表商品
    class listBean(val id:String,
                   val order_id:String,
                   val pack_num:String,
                   val time:String,
                   val order_num:String,//订单编号
                   val store_name:String,
                   val goods_number:String,
                   val goods_name:String,
                   val goods_img:String,
                   val gg_name:String,
                   val unit:String,
                   val number:String,
                   val price:String)
}
