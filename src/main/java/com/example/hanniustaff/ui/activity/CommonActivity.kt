/*
 * Hosts one of many fragment screens in a single container, chosen by the "type" string passed in
 * the launching intent. initView reads the intent extras into fields, and initData uses the type
 * to add one fragment, often under a tag, and sometimes sets the title bar's right-hand text. The
 * title-bar click handler, the EventBus handler and onActivityResult later find those fragments by
 * tag and call into them, so each tag must match between where it is added and where it is looked
 * up. For the order-flow screen, start asks the presenter for rule text; setRule stores it, and
 * the right-hand button shows it.
 */
package com.example.hanniustaff.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CommonAContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.presenter.CommonAPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.fragment.AddFanKuiFragment
import com.example.hanniustaff.ui.fragment.AddStaffFragment
import com.example.hanniustaff.ui.fragment.AfterSalesDetials5Fragment
import com.example.hanniustaff.ui.fragment.AfterSalesDetialsFragment
import com.example.hanniustaff.ui.fragment.AfterSalesPSDetialsFragment
import com.example.hanniustaff.ui.fragment.ArticleDetialsShowFragment
import com.example.hanniustaff.ui.fragment.BaiFangDaKaFragment
import com.example.hanniustaff.ui.fragment.CustomApplyFragment
import com.example.hanniustaff.ui.fragment.CustomFindGoodsFragment
import com.example.hanniustaff.ui.fragment.FanKuiDetialsFragment
import com.example.hanniustaff.ui.fragment.FanKuiFragment
import com.example.hanniustaff.ui.fragment.FindGoodsDetialsFragment
import com.example.hanniustaff.ui.fragment.GoodsSelectClasssFragment
import com.example.hanniustaff.ui.fragment.MeZhaoHuoFragment
import com.example.hanniustaff.ui.fragment.MineGongYingShangFragment
import com.example.hanniustaff.ui.fragment.MineMsgFragment
import com.example.hanniustaff.ui.fragment.MineOrderLiuShuiFragment
import com.example.hanniustaff.ui.fragment.MineUserInfoFragment
import com.example.hanniustaff.ui.fragment.MineZhangHuFragment
import com.example.hanniustaff.ui.fragment.ModifyPswFragment
import com.example.hanniustaff.ui.fragment.MyOrderChildFragment
import com.example.hanniustaff.ui.fragment.OrderNoFragment
import com.example.hanniustaff.ui.fragment.PeiSongDetialsFragment
import com.example.hanniustaff.ui.fragment.SettingFragment
import com.example.hanniustaff.ui.fragment.SortedFragment
import com.example.hanniustaff.ui.fragment.StaffManagementFragment
import com.example.hanniustaff.ui.fragment.TodayTaskFragment
import com.example.hanniustaff.ui.fragment.ZhaoHuoFragment
import com.example.hanniustaff.ui.widget.DialogShouyiGuizeView
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_common.*
import org.greenrobot.eventbus.EventBus

class CommonActivity : BaseMvpActivity<CommonAContract.View, CommonAContract.Presenter>(), CommonAContract.View {
    /**
     * Screen selector read from the "type" extra; initData, the right-text click handler, start
     * and onActivityResult all branch on this same string.
     */
    var from_type =""
    var id =""
    /**
     * Filled from the "from_type" extra, not "type", and passed on unchanged to fragments as their
     * type, order_id or getInstance argument.
     */
    var from_type2 =""
    var title_2 =""
    /**
     * Empty until setRule is called after the presenter's rule request; the dialog for the
     * right-hand button shows whatever this holds at click time.
     */
    var rule=""
    override fun initView() {
        super.initView()
        titleBar.setView(this)
        var bundle = intent.extras
        // "title" and "type" are required: the !! throws if either extra, or the whole bundle, is
        // missing, before any screen is built.
        title_2= bundle?.getString("title")!!
        from_type=bundle?.getString("type")!!
        // Optional extras: if "id" is missing, the exception skips the read of "from_type" as
        // well, so both keep their empty default.
        try {
            id=bundle?.getString("id")!!
            from_type2=bundle?.getString("from_type")!!
        }catch (e :Exception){

        }
        // An empty title leaves whatever title the layout's title bar already shows.
        if(!TextUtils.isEmpty(title_2)){
            titleBar.title=title_2
        }

    }

    override fun initData() {
        super.initData()
        // The transaction is built here but committed only at the end of the method, after the
        // branch below has added at most one fragment.
        val transaction = supportFragmentManager.beginTransaction()
        when (from_type) {
            "tuijian_zhaohuo_edit" ->{
                // The "minezhaohuo" tag is shared with goods_me_zhaohuo; both branches add
                // MeZhaoHuoFragment under it, only with argument "2" here and "1" there.
                // Goods-class events and camera results find the fragment through this tag.
                transaction.add(R.id.fl_container,MeZhaoHuoFragment.getInstance("2"),"minezhaohuo")
            }
            "shichang_fankui"->{  //市场反馈
                transaction.add(R.id.fl_container,FanKuiFragment.getInstance("3"))
            }
            "mine_kehuzhaohuo"->{  //客户找货
                transaction.add(R.id.fl_container,CustomFindGoodsFragment.getInstance("2"))
            }
            "mine_tuijian"->{   //已推荐
                transaction.add(R.id.fl_container,CustomFindGoodsFragment.getInstance("1"))
            }
            "custom_apply"->{
                transaction.add(R.id.fl_container,CustomApplyFragment.getInstance(""))
            }
            "scan_yifenjian"->{
                val fragment = SortedFragment.getInstance("")
                LogUtils.d("++","from_type2:"+from_type2)
                // The extra values are merged into the arguments that getInstance created; if that
                // fragment has no arguments, the safe call skips the merge and none of these
                // values reach it.
                fragment.arguments?.putAll(BUN().putString("title",title_2).putString("id",id).putString("order_id",from_type2).ok())

                transaction.add(R.id.fl_container,fragment)
            }
            "mine_wenhua"->{
                transaction.add(R.id.fl_container,ArticleDetialsShowFragment.getInstance(title_2))
            }
            "add_yuangon"->{  //添加员工
                transaction.add(R.id.fl_container,AddStaffFragment.getInstance(title_2))
            }
            "yuangon_manage"->{
                // The right-hand text is later sent as the title of the add-staff screen, so a
                // title containing "分拣员" opens that screen titled "添加分拣员".
                if(title_2.contains("分拣员")){
                    titleBar.setRightText("添加分拣员")

                }else{
                    titleBar.setRightText("添加配送员")
                }

                // Tagged so that an "add_staff_success" event can refresh this list.
                transaction.add(R.id.fl_container,StaffManagementFragment.getInstance(title_2),"staff_manage")
            }
            "wait_goods"->{   //分拣员待接单
                transaction.add(R.id.fl_container, TodayTaskFragment.getInstance("66"))
            }
            "order_chatong"->{    //订单查看详情，
                // from_type2 is the getInstance argument here, while title and id travel in the
                // merged arguments.
                val fragment = MyOrderChildFragment.getInstance(from_type2)
                fragment.arguments?.putAll(BUN().putString("title",title_2).putString("id",id).ok())
                transaction.add(R.id.fl_container,fragment)
            }
            "order_no"->{
                transaction.add(R.id.fl_container,OrderNoFragment.getInstance(id))
            }
            "after_sales_detials"->{  //售后详情
                val fragment = AfterSalesDetialsFragment.getInstance("")
                fragment.arguments?.putAll(BUN().putString("type",from_type2).putString("id",id).ok())
                transaction.add(R.id.fl_container,fragment)
            }
            "after_sales_detials_peisong"->{
                val fragment = AfterSalesPSDetialsFragment.getInstance("")
                fragment.arguments?.putAll(BUN().putString("type",from_type2).putString("id",id).ok())
                transaction.add(R.id.fl_container,fragment)
            }
            "peisongyuan_shouhou_detials"->{  //配送员售后
                transaction.add(R.id.fl_container, AfterSalesDetials5Fragment.getInstance(id))
            }
            "goods_peisong_detials"->{
                transaction.add(R.id.fl_container, PeiSongDetialsFragment.getInstance(id))
            }
            "goods_me_zhaohuo"->{  //我的找货
                transaction.add(R.id.fl_container,MeZhaoHuoFragment.getInstance("1"),"minezhaohuo")
            }
            "mine_custom_zhaohuo_detials"->{
                val fragment = FindGoodsDetialsFragment.getInstance(id)
                fragment.arguments?.putAll(BUN().putString("type",from_type2).putString("id",id).ok())

                transaction.add(R.id.fl_container,fragment)
            }
            "goods_zhaohuo"->{
                transaction.add(R.id.fl_container,ZhaoHuoFragment.getInstance(""),"zhaohuo")

            }
            "goods_select_class"->{
                transaction.add(R.id.fl_container,GoodsSelectClasssFragment.getInstance(""),"goods_class")

            }
            "mine_setting"->{
                transaction.add(R.id.fl_container,SettingFragment.getInstance(""))

            }
            "baifang_daka"->{
                val fragment = BaiFangDaKaFragment.getInstance("")
                fragment.arguments?.putAll(BUN().putString("type",from_type2).putString("id",id).ok())
                transaction.add(R.id.fl_container,fragment,"baifang")
            }
            "mine_dingdanliuhsui"->{
                // Clicking this text opens the rule dialog, whose text comes from the request made
                // in start.
                titleBar.setRightText("收益规则")
                transaction.add(R.id.fl_container,MineOrderLiuShuiFragment.getInstance(""))

            }
            "mine_shouyi"->{
                transaction.add(R.id.fl_container,MineZhangHuFragment.getInstance(""))

            }
            "mine_modify_psw"->{
                transaction.add(R.id.fl_container,ModifyPswFragment.getInstance(""))

            }
            "mine_msg"->{   //消息
                // Clicking this text marks all messages read through the fragment tagged
                // "mine_msg" below.
                titleBar.setRightText("全部标为已读")
                titleBar.setRitghtImg(R.mipmap.ic_msg_read)
                transaction.add(R.id.fl_container,MineMsgFragment.getInstance(""),"mine_msg")

            }
            "mine_user_info"->{   //用户信息
                transaction.add(R.id.fl_container,MineUserInfoFragment.getInstance(""))

            }
            "mine_fankui_add"->{   //我要反馈
                // Tagged so that a camera result can be handed to this fragment in
                // onActivityResult.
                transaction.add(R.id.fl_container,AddFanKuiFragment.getInstance(from_type2),"add_fankui")

            }
            "mine_fankui"->{   //反馈记录

            }
            "mine_fankui_detials"->{   //反馈记录详情
                val fragment = FanKuiDetialsFragment.getInstance("")
                fragment.arguments?.putAll(BUN().putString("type",from_type2).putString("id",id).ok())
                transaction.add(R.id.fl_container,fragment)
            }
            "mine_gongyingshang"->{   //供应商管理
                // The argument defaults to 2 and becomes 1 when the title contains "客户". For
                // example, a title of "我的客户" gives getInstance("1").
                var  type=2
                if(title_2.contains("客户")){
                    type=1
                }
                transaction.add(R.id.fl_container,MineGongYingShangFragment.getInstance(type.toString()))

            }
        }
        // One transaction serves every branch, so each branch only adds to it. A re-created
        // activity (rotation, process death) has its page back from the fragment manager already.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) transaction.commit()

    }

    override fun initListener() {
        super.initListener()
        // One listener serves every screen; types without a branch here do nothing on click.
        titleBar.tvRight.setOnClickListener {

            when (from_type) {
                "yuangon_manage"->{
                    // Opens a new CommonActivity of type "add_yuangon", so AddStaffFragment
                    // receives the current right-hand text as its title.
                    UiSwitch.bundle(this,CommonActivity::class.java,BUN().putString("title",titleBar.tvRight.text.toString()).putString("type","add_yuangon").ok())

                }
                "mine_msg"->{

                    (supportFragmentManager.findFragmentByTag("mine_msg") as MineMsgFragment).setRead("0")
                }
                "mine_dingdanliuhsui"->{
                   // No fresh request is made on click; if the rules have not arrived yet, the
                   // dialog gets the field's current value.
                   var view  =DialogShouyiGuizeView(this)
                    view.setRules(rule)
                        view.show()
                }

            }


        }
    }


    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only MsgEvents addressed to this activity class are handled; events for other screens
        // are ignored here.
        if (messageEvent is MsgEvent && this::class.java == messageEvent.activityClass) {
            when (messageEvent.map["type"]) {
                "select_goods_class"->{
                    // The casts to String throw if the event map lacks these keys. The fragment
                    // lookup is a safe cast, so the call is skipped when no MeZhaoHuoFragment is
                    // present.
                    var name = messageEvent.map["name"] as String
                    var id = messageEvent.map["id"] as String
                    (supportFragmentManager.findFragmentByTag("minezhaohuo") as? MeZhaoHuoFragment)?.setGoodsClass(name,id)
                }
                "add_staff_success"->{
                    (supportFragmentManager.findFragmentByTag("staff_manage") as? StaffManagementFragment)?.refrushData()
                }

                "exit" -> {
                    // Opens the identity-selection screen, tells MainActivity through its own
                    // MsgEvent to handle the exit, and then finishes this screen.
                    UiSwitch.single(this,SelectIdentityActivity::class.java)
                    val map = LinkedHashMap<String, Any>()
                    map["type"] = "exit"
                    EventBus.getDefault().post(MsgEvent(MainActivity::class.java,map))
                    finish()

                }


            }
        }
    }

    /**
     * Only the order-flow type requests data here; the other listed types have empty branches, and
     * unlisted types do nothing.
     */
    override fun start() {
        when (from_type) {
            "mine_user_info"->{

            }
            "mine_shouyi"-> {

            }
            "mine_dingdanliuhsui"-> {

                LogUtils.d("========","getRuleData")
                // The response comes back through setRule, which fills the rule field read by the
                // right-hand button's dialog.
                mPresenter?.getRuleData(RequestUtils.AccessToken("staff/rule"))

            }

        }

    }

    /**
     * 向父类提供 布局资源 id
     *
     * @return 布局资源 id
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_common
    }

    /**
     * 创建 Presenter
     *
     * @return T Presenter 的子类
     */
    override fun createPresenter(): CommonAContract.Presenter {
        return CommonAPresenter()
    }

    override fun modifySuccess() {
       
    }

    /**
     * Stores only the rule text; nothing is redrawn, because the dialog reads the field when it is
     * opened.
     */
    override fun setRule(data: CommonBean) {
       rule=data.rule
    }

    /**
     * Returning true makes the base class deliver EventBus events to onMessageEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results for the three request codes checked below are handled; every
        // other result passes through with nothing done.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            //拍照成功
            if(ImagePictureSelectorUtils.tempFile == null){
                "失败".showToast()
                return
            }
            val selectList = ArrayList<LocalMedia>()
            // The photo is wrapped as a one-item list from the shared temp file, because the
            // fragments' setCameraData takes a list.
            selectList.add(LocalMedia(ImagePictureSelectorUtils.tempFile.absolutePath,0,false,0,0,1))
            // The fragment is chosen by screen type and found by the tag it was added under; a
            // missing fragment or a wrong cast is caught and only logged. Other types drop the
            // photo.
            try {
                if(from_type=="mine_fankui_add")
                    (supportFragmentManager.findFragmentByTag("add_fankui") as AddFanKuiFragment).setCameraData(selectList)
                else  if(from_type=="baifang_daka")
                    (supportFragmentManager.findFragmentByTag("baifang") as BaiFangDaKaFragment).setCameraData(selectList)
                else if(from_type=="goods_me_zhaohuo" || from_type=="tuijian_zhaohuo_edit")
                    (supportFragmentManager.findFragmentByTag("minezhaohuo") as MeZhaoHuoFragment).setCameraData(selectList)


            }catch (e:Exception){
                LogUtils.d("===","$e")
            }

        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            (supportFragmentManager.findFragmentByTag("zhaohuo") as ZhaoHuoFragment).refrushData()
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            // Reads the name and id extras from the result and passes them to the fragment tagged
            // "minezhaohuo". If either extra is missing, the !! on the next line throws.
            val extras = data?.extras
            var name = extras?.getString("name")
            var id=extras?.getString("id")
              (supportFragmentManager.findFragmentByTag("minezhaohuo") as MeZhaoHuoFragment).setGoodsClass(name!!,id!!)
        }

    }
}
