/*
 * Groups the app's shared constants into nested objects by topic: coupon codes, user-info keys,
 * post identities, send-code purposes, page type tags and post type codes, with app-wide keys,
 * result codes, media types and sample data in the companion object. It also declares the small
 * callback interfaces that screens implement to get back permission or choice results. Nothing
 * here holds state except demoData, which builds a fresh list on every read.
 */
package com.example.hanniustaff

import com.example.hanniustaff.mvp.model.bean.DemoBean

class Constans {

    /**
     * Integer codes, so checks compare by value; each coupon kind must keep its own number.
     */
    object Coupons {
        //优惠券类型
        const val COMMON_CONPOUS = 0
        const val TAOBAO_CONPOUS = 1
    }

    /**
     * Key strings for user fields; every value differs, so two fields never share a key, and
     * changing a value changes the key any reader sees.
     */
    object UserInfo {
        //用户信息
        const val USER_AVATAR = "user_info_avatar"
        const val USER_COVER = "user_cover"
        const val USER_TYPE = "user_info_type"
        const val USER_ID = "user_id"
        const val USER_NICK_NAME = "user_info_nick_name"
        const val USER_LEVEL = "user_level"
        const val USER_PHONE = "user_info_phone"
        const val USER_INVITE_CODE = "user_invite_code"
        const val USER_SEARCH_KEY = "user_search_key"
        const val USER_RONG_TOKEN = "user_rong_token"
        const val USER_FRNJIAN_TYPE = "user_fenjianyun_type"
        const val USER_PEISONG_TYPE = "user_peisongyuan_type"
    }

    /**
     * Indexed names post_0 to post_8 all start with "post_", and post_8 is that prefix alone.
     */
    object PositionIdentity {
        const val post_0 = "post_zhuguan"
        const val post_1 = "post_waiqin"
        const val post_2 = "post_fenjian"
        const val post_3 = "post_caigou"
        const val post_4 = "post_lanhuo"
        const val post_5 = "post_peisong"
        const val post_6 = "post_kefu"
        const val post_7 = "post_gaoguan"
        const val post_8 = "post_"
    }

    /**
     * Purpose words for verification codes; each purpose has its own distinct string.
     */
    object SendCode {
        const val SEND_CODE_REGISTER = "register"
        const val SEND_CODE_PORGET_PSW = "forgetpwd"
        const val SEND_CODE_CHANGE_MOBILE = "changemobile"
        const val SEND_CODE_CHANGE_PSW = "resetpwd"
        const val SEND_CODE_BIND_MOBILE = "bindmobile"
    }

    /**
     * Every TYPE value in this object is distinct, including TYPE_15 and TYPE_15_2 despite their
     * shared description, so a tag string maps back to one constant; keep it unique when adding
     * types.
     */
    object CommonType {
        //用户信息
        const val TYPE_1 = "mine_user_info"
        //用户收益
        const val TYPE_2 = "mine_shouyi"
        //订单流水
        const val TYPE_3 = "mine_dingdanliuhsui"
        //推荐用户
        const val TYPE_4 = "mine_tuijian"
        //客户找货
        const val TYPE_5 = "mine_kehuzhaohuo"
        //供应商绑定
        const val TYPE_6 = "mine_gongyingshang"
        //意见反馈列表
        const val TYPE_7 = "mine_fankui"
        //更多
        const val TYPE_8 = "mine_wenhua"
        //消息
        const val TYPE_9 = "mine_msg"
        //设置
        const val TYPE_10 = "mine_setting"
        //修改密码
        const val TYPE_11 = "mine_modify_psw"
        //客户找货详情
        const val TYPE_12 = "mine_custom_zhaohuo_detials"
        //意见反馈详情
        const val TYPE_13 = "mine_fankui_detials"
        //意见反馈 新增
        const val TYPE_14 = "mine_fankui_add"
        //配送员售后
        const val TYPE_15 = "after_sales_detials"
        //配送员售后
        const val TYPE_15_2 = "after_sales_detials_peisong"
        //配送员投递
        const val TYPE_16 = "goods_peisong_detials"

        //货源中心
        const val TYPE_17 = "goods_zhaohuo"
        //我的发布
        const val TYPE_18 = "goods_me_zhaohuo"
        //创建找货
        const val TYPE_19 = "goods_select_class"


        //拜访打卡
        const val TYPE_20 = "baifang_daka"
        //申请自定义
        const val TYPE_21 = "custom_apply"
        //推荐找货创建
        const val TYPE_22 = "tuijian_zhaohuo_edit"
        const val TYPE_23 = "order_no"
        //等待收货
        const val TYPE_24 = "wait_goods"
        //扫码绑定分拣员
        const val TYPE_25 = "yuangon_manage"
        //添加员工
        const val TYPE_26 = "add_yuangon"
        //配送员售后
        const val TYPE_27 = "peisongyuan_shouhou_detials"
        const val TYPE_28 = "shichang_fankui"
        //扫码已分件
        const val TYPE_29 = "scan_yifenjian"
        //订单售后 沟通
        const val TYPE_30 = "order_chatong"
    }

    //动态类型
    object DYNAMICTYPE {
        /**
         * Post type codes run 0 to 4 with no gaps, starting at NORMAL.
         */
        const val NORMAL = 0
        const val SINGLEPICTURE = 1
        const val MULTIPLEPICTURES = 2
        const val VIDEO = 3
        const val ACTIVITY = 4
    }

    /**
     * Companion constants are read as Constans.NAME without creating a Constans instance.
     */
    companion object {
        //第一次打开App
        const val FIRST_OPEN = "first_open"
        //保存省市区的更新时间
        const val SAVE_PROVINCE_TIME = "save_province_time"
        //支付宝授权登录id
        const val OPEN_ID = "open_id"
        //App是否绑定
        const val INSTALL = "install"

        /**
         * Key names for the saved login phone and password, kept apart from the UserInfo keys.
         */
        const val LOGIN_PHONE = "login_phone"
        const val LOGIN_PSW = "kogin_psw"
        const val WX_SHARE_TICKETS = ""
        const val H5_URL = ""
        const val DEMO_AVATAR = "https://tse4-mm.cn.bing.net/th/id/OIP.Pqmykoe_lF0bGHrqgwY_FgHaEo?pid=Api&rs=1"
        const val DEMO_IMG_1 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fcdn.duitang.com%2Fuploads%2Fitem%2F201409%2F08%2F20140908130732_kVXzh.jpeg&refer=http%3A%2F%2Fcdn.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1626592618&t=b4e3506e08f073f29c666e3bb856a10a"
        const val DEMO_IMG_2 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fs8.sinaimg.cn%2Fbmiddle%2F4d37ae624483dcec7caa7&refer=http%3A%2F%2Fs8.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1626592659&t=f17b8980cb2bfc3b3d05c592c52c66f2"
        const val DEMO_IMG_3 = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3872860191,526763376&fm=26&gp=0.jpg"
        const val USER_NAME = "张三"
        const val USER_PHONE = "18888888888"
        const val USER_PSW = "18888888888"
        /**
         * Key name for a saved Bluetooth address.
         */
        const val BT_ADDRESS = "bt_address"
        /**
         * Two literals joined at compile time so the value stays a const; the newlines give 11
         * lines of text, the sixth holding the name twice.
         */
        const val DEFAULT_TEXT_LONG = "张三\n张三\n张三\n张三\n张三\n张三张三" +
                "\n张三\n张三\n张三\n张三\n张三"

        //微信获取token
        const val WECHAT_GET_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
        //后台返回 000000 成功
        const val REQUEST_OK = 0
        //微信支付成功  获取页面自己定义的指定 客户端
        const val WECHAT_PAY_SUCCESS = 666

        //上传视频默认格式
        const val UP_VIDEO = "application/octet-stream"
        /**
         * Media type strings for upload bodies, one for images and the generic binary type above
         * for video.
         */
        const val UP_IMAGE = "image/jpg"


        const val REPORT_TYPE = "report_type"

        /**
         * Same string as Android's ACCESS_BACKGROUND_LOCATION permission, which the platform
         * defines from API level 29.
         */
        const val BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION"

        /**
         * A getter, not a stored list, so each read returns a new, independent list and callers
         * never share instances.
         */
        val demoData: List<DemoBean>
            get() {
                val list = arrayListOf<DemoBean>()
                // The range 0..10 is inclusive, so the list holds 11 items.
                for (i in 0..10) {
                    list.add(DemoBean())
                }
                return list
            }
    }

    object OSS {
        const val host = ""
        const val AccessKeyId = "YOUR_OSS_ACCESS_KEY_ID"
        const val AccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET"
    }

    /**
     * Permission result callback; implementers must supply both the granted and the denied branch.
     */
    interface OnPermissionCallBack {
        fun onGranted()
        fun onDenyed()
    }

    /**
     * Returns a single non-null chosen key.
     */
    interface ChooseResult {
        fun ChooseData(key: String)
    }

    /**
     * Declared as a fun interface so a Kotlin lambda can implement it; both keys are nullable, so
     * implementations must handle null.
     */
    fun interface Choose2Result {
        fun ChooseData(key1: String?, key2: String?)
    }

    /**
     * Not a fun interface, so callers need an object expression; all three arguments are non-null.
     */
    interface Choose3Result {
        fun ChooseData(type: String, key1: String, key2: String)
    }
}
