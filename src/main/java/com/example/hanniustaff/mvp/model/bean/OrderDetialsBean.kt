/*
 * Describes one order in detail: OrderDetialsBean carries the order's payment, delivery, coupon
 * and status values as strings, and holds a list of GoodsListBean goods lines and a list of
 * commentBean reviews. None of these classes has methods; they only hold the values given to their
 * constructors.
 */
package com.example.hanniustaff.mvp.model.bean

/**
 * Money fields such as total_money, yunfei, coupon_money, pay_money and need_pay are separate
 * strings, and nothing here derives one from another or checks that they agree, so code that reads
 * them must parse and relate them itself. goods_list and comment are typed as non-null lists, so
 * an order with no goods or no reviews is expected as an empty list.
 */
class OrderDetialsBean(val id:String,
                       val number:String,//订单编号
                       val add_id:String,
                       val status: String,
                       val pay_way_code:String,
                       val pay_way:String,//支付方式
                       val pf_money:String,
                       val total_money:String,//总价
                       val yunfei:String,//运费
                       val pay_time:String,//支付时间
                       val time:String,//下单时间
                       val beizhu:String,//备注
                       val pay_money:String,//已付款
                       val pay_number:String,//第三方付款订单号
                       val mem_name:String,//会员名称
                       val mem_id:String,//会员id
                       val store_id:String,
                       val store_mobile:String,
                       val store_img:String,
                       val store_name:String,
                       val need_pay:String,//应付款
                       val express_name:String,
                       val express_number:String,
                       val province:String,
                       val city:String,
                       val town:String,
                       val area:String,
                       val receiver_name:String,//收货人
                       val receiver_mobile:String,//收货人电话
                       val order_type:String,//订单类型
                       val express_status:String,//快递状态
                       val coupon_id:String,//优惠券id
                       val coupon_money:String,
                       val coupon_type:String,
                       val goods_list:List<GoodsListBean>,
                       val comment:List<commentBean>,
                       val goods_price:String,//商品应付金额
                       val status_intro:String,//订单状态描述
                       val get_score:String//获取积分

) {

    // Each goods line keeps pf_price and price, and number and unit, side by side as strings;
    // is_com is a string too, so testing it means comparing text, not a Boolean.
    class GoodsListBean(val id:String,//商品列表id
                         val is_com:String,//是否是套餐
                        val goods_id:String,//商品信息
                        val goods_img:String,
                        val goods_name:String,
                        val gg_id:String,
                        val gg_name:String,//规格名称
                        val number:String,
                        val unit:String,
                        val pf_price:String,
                        val price:String)

    // img is a list with one string per review picture, while level stays a string like the rest.
    class commentBean(val id:String,//评价id
                       val level:String,//评价等级
                       val content:String,
                       val img:List<String>,//评价图片
                       val time:String,//时间
                       val mem_name:String,//评论人姓名
                       val mem_img:String//评论人头像
                       )
}
