/*
 * Holds one order row with a nested store, a list of goods and a pack_get string list. Every other
 * field is a string, including the numeric codes and money amounts.
 */
package com.example.hanniustaff.mvp.model.bean

/**
 * Status codes such as pack_status and express_status are strings, so checks against the values
 * noted beside them, such as "1", compare text rather than numbers.
 */
data class TaIndexListBean(val id :String,
                      val number:String,
                      val order_num:String,
                      val receiver_name:String,
                      val total_money :String,
                      val pack_count :String,
                      val store_name :String,
                      val store_id :String,
                      val area_num:String,
                      val town :String,
                      val pack_get : List<String>,
                      val time:String,
                      val status:String,
                      val pack_status : String,//配货状态：1待配货2已配货3暂缺货4部分配货
                      val express_status : String,//配送状态：1待发货3待提货4已提货
                      val store : TaIndexStoreBean,
                      val goods_count : String,
                      val status_intro : String,//物流状态为：待配货、待提货、待取货、已取货
                      val goods_list:List<OrderDetialsBean.GoodsListBean>,
                      val sss : String
)
