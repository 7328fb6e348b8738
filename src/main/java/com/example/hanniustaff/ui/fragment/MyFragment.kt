/*
 * Builds the staff "mine" screen as the view half of an MVP pair whose presenter comes from
 * createPresenter. initView reads the user type once, and the click handlers and initData then
 * branch on it to relabel, hide or reroute rows. Most rows open CommonActivity through goView with
 * a title and type string, and the two feedback rows open FanKuiActivity instead. lazyLoad asks
 * the presenter for the staff index, and the View callbacks setUserInfo and setWorkStatus write
 * the profile, balance, manager phone and work state back into the layout.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MyContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.mvp.presenter.MyPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.StringUtils
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_my.*

class MyFragment : BaseMvpFragment<MyContract.View, MyContract.Presenter>(), MyContract.View {

    companion object {
        /**
         * The title is kept in the mTitle field rather than in the bundle, and the bundle is
         * attached empty.
         */
        fun getInstance(title: String): MyFragment {
            val fragment = MyFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? = null
    // Starts empty, so every role switch falls to its else branch or no branch until initView
    // fills it.
    var userType: String = ""
    // Stays empty until setUserInfo sees a manager name, and callTelephone treats empty as no
    // number.
    var manager_account: String = ""

    override fun initView(view: View) {
        super.initView(view)
        userType = UserUtils.getUserType()

    }

    override fun initListener() {
        super.initListener()
        iv_avatar.setOnClickListener { goView("我的资料", "mine_user_info") }


        // The click sends only the token for "staff/work"; the status icon changes only when
        // setWorkStatus is later called with the result.
        iv_work_status.setOnClickListener {
            mPresenter?.changeWorkStatus(
                RequestUtils.requestDataMap(
                    mutableListOf("access_token"),
                    mutableListOf<Any>(RequestUtils.AccessToken("staff/work"))
                )
            )
        }
        iv_phone.setOnClickListener {
            callTelephone()

        }
        tv_name_phone.setOnClickListener {
            callTelephone()
        }

        line_lanhuo.setOnClickListener { goView("待揽货", "wait_goods") }
        line_shouyi.setOnClickListener { goView("我的账户", "mine_shouyi") }
        line_liushuidingdan.setOnClickListener { goView("订单流水", "mine_dingdanliuhsui") }
        // The destination follows the role so it matches the label initData gives this row; for
        // example, post_zhuguan gets type "yuangon_manage" with the same title initData shows.
        line_tuijian.setOnClickListener {
            when (userType) {
                "post_waiqin" -> goView("客户申请", "custom_apply")
                "post_peisong" -> goView("找货", "goods_zhaohuo")
                "post_zhuguan" -> goView("配送员管理", "yuangon_manage")
                "post_gaoguan" -> goView("找货", "goods_zhaohuo")
                else -> goView("推荐找货", "mine_tuijian")
            }

        }
        // For post_zhuguan this row and line_tuijian both pass "yuangon_manage" and differ only in
        // the title.
        line_kehu.setOnClickListener {
            when (userType) {
                "post_zhuguan" -> goView("分拣员管理", "yuangon_manage")
                "post_waiqin" -> goView("推荐找货", "mine_tuijian")
                "post_gaoguan" -> goView("推荐找货", "tuijian_zhaohuo_edit")
                "post_kefu" -> goView("找货", "goods_zhaohuo")
                else -> goView("客户找货", "mine_kehuzhaohuo")
            }
        }


        // For post_zhuguan this opens the same type as line_liushuidingdan, which initData hides
        // for that role, so this row takes its place.
        line_gongyingshang.setOnClickListener {
            if (userType == "post_waiqin") {
                goView("找货", "goods_zhaohuo")
            } else if (userType == "post_zhuguan") {
                goView("订单流水", "mine_dingdanliuhsui")
            } else {
                goView("我邀请的供应商", "mine_gongyingshang")
            }

        }

        // Both feedback rows open FanKuiActivity and differ only in the "type" extra, "1" here and
        // "3" on line_fankui_1.
        line_fankui.setOnClickListener { UiSwitch.bundle(context, FanKuiActivity::class.java,BUN().putString("type","1").ok()) }
        line_wenhua.setOnClickListener { goView("公司文化", "mine_wenhua") }
        line_msg.setOnClickListener { goView("重要通知", "mine_msg") }
        line_setting.setOnClickListener { goView("设置", "mine_setting") }
        // Shares the type "mine_gongyingshang" with the default line_gongyingshang route under a
        // different title.
        line_woyaoqing.setOnClickListener { goView("我邀请的客户", "mine_gongyingshang") }

        line_fankui_1.setOnClickListener { UiSwitch.bundle(context, FanKuiActivity::class.java,BUN().putString("type","3").ok()) }

    }

    // Serves both the phone icon and the name/phone text, and dials only after setUserInfo has
    // stored a manager account.
    private fun callTelephone() {
        if (TextUtils.isEmpty(manager_account)) {
            showMsg("暂无主管电话")
        } else {
            PhoneUtils.callPhone2(requireContext(), manager_account)
        }

    }

    // Passes the title and type as string extras in one bundle, so one activity class serves every
    // row that calls this.
    private fun goView(title: String, type: String) {

        UiSwitch.bundle(
            context,
            CommonActivity::class.java,
            BUN()
                .putString("title", title)
                .putString("type", type)
                .ok()
        )

    }

    override fun initData() {
        super.initData()

        // Runs after userType is read only if initData follows initView; roles not listed here
        // keep the layout as inflated. Each branch hides rows whose click handlers would otherwise
        // open a route unsuited to that role.
        when (userType) {
            "post_lanhuo" -> {
                line_lanhuo.visible()
                line_woyaoqing.gone()
                line_tuijian.gone()
                line_kehu.gone()
                line_gongyingshang.gone()
            }
            "post_fenjian" -> {
                ll_zhuguan.visible()
                line_woyaoqing.gone()
                line_tuijian.gone()
                line_kehu.gone()
                line_gongyingshang.gone()
            }
            "post_waiqin" -> {
                // For post_waiqin the three rows are relabeled to match the routes their click
                // handlers choose for this role.
                line_gongyingshang.tv_normal_key.text = "找货"
                line_gongyingshang.iv_icon.setImageResource(R.mipmap.ic_mine_zhaohuo2)
                line_kehu.tv_normal_key.text = "推荐找货"
                line_kehu.iv_icon.setImageResource(R.mipmap.ic_mine_tuijianzhaohuo)
                line_tuijian.tv_normal_key.text = "客户申请"
                line_tuijian.iv_icon.setImageResource(R.mipmap.ic_mine_kehushenqing)
                line_woyaoqing.visible()
                line_fankui_1.visible()
            }
            "post_peisong" -> {
                line_tuijian.tv_normal_key.text = "找货"
                line_tuijian.iv_icon.setImageResource(R.mipmap.ic_mine_zhaohuo2)
                ll_zhuguan.visible()
                line_woyaoqing.gone()
                line_kehu.gone()
                line_gongyingshang.gone()
            }
            "post_zhuguan" -> {
                // post_zhuguan hides the order-flow row because line_gongyingshang now opens that
                // screen.
                ll.gone()
                line_liushuidingdan.gone()
                line_woyaoqing.gone()
                line_gongyingshang.tv_normal_key.text = "我的订单流水"
                line_gongyingshang.iv_icon.setImageResource(R.mipmap.ic_mine_order)
                line_kehu.tv_normal_key.text = "分拣员管理"
                line_kehu.iv_icon.setImageResource(R.mipmap.ic_mine_fenjianyuan)
                line_tuijian.tv_normal_key.text = "配送员管理"
                line_tuijian.iv_icon.setImageResource(R.mipmap.ic_mine_peisongyuan)
            }
            "post_gaoguan" -> {
                line_tuijian.tv_normal_key.text = "找货"
                line_tuijian.iv_icon.setImageResource(R.mipmap.ic_mine_zhaohuo2)
                line_kehu.gone()
                line_gongyingshang.gone()
                line_fankui_1.visible()
            }
            "post_kefu" -> {
                line_kehu.tv_normal_key.text = "找货"
                line_gongyingshang.gone()
            }
        }
    }

    override fun lazyLoad() {
        // Requests the staff index with an access token; setUserInfo is the View callback that
        // renders a MyBean.
        mPresenter?.getData(RequestUtils.AccessToken("staff/index"))
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only MsgEvent instances addressed to this fragment's class pass these checks.
        if (messageEvent is MsgEvent) {
            if (javaClass == messageEvent.activityClass) {
                messageEvent.map
            }
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_my
    }

    override fun useEventBus(): Boolean {
        // Returning true opts the fragment into event delivery to onMessageEvent.
        return true
    }

    override fun createPresenter(): MyContract.Presenter {
        return MyPresenter()
    }

    override fun setUserInfo(data: MyBean) {
        // Shares setWorkStatus2 with the toggle callback so both paths map the status the same
        // way.
        setWorkStatus2(data.staff.work_status)
        // Saves the invite code in shared preferences under "user_invite_code".
        SPUtil.putString("user_invite_code", data.staff.invite_code)
        iv_avatar.load(StringUtils.getPicUrl(data.staff.img))
        tv_user_name.text = data.staff.name
        // The area text takes priority; the after-sales labels apply only when town_name is empty
        // and the matching sub-type is "2", and otherwise tv_user_work keeps its current text.
        if (!TextUtils.isEmpty(data.staff.town_name)) {
            tv_user_work.text = "我负责的区域：" + data.staff.town_name
        }else if (userType == "post_fenjian" && UserUtils.getFenJianType() == "2") {
            tv_user_work.text = "售后分拣员"
        }else if (userType == "post_peisong" && UserUtils.getPeiSongType() == "2") {
            tv_user_work.text = "售后配送员"
        }

        line_shouyi.setTv_normal_value("¥" + data.staff.money)
        // The presence of a manager name gates whether the account is stored, so with no name,
        // callTelephone keeps showing its no-number message.
        if (data.staff.manager_name != null && !TextUtils.isEmpty(data.staff.manager_name)) {
            manager_account = data.staff.manager_account
            tv_name_phone.text = data.staff.manager_account
        }
    }

    override fun setWorkStatus(data: CommonBean) {
        setWorkStatus2(data.work_status)
    }

    private fun setWorkStatus2(workStatus: String ){
        // Only the exact string "1" selects the rest label and off icon; any other value,
        // including empty, shows the working label and on icon.
        if (workStatus=="1"){
            tv_work_status.text = "休息"
            iv_work_status.setImageResource(R.mipmap.ic_mine_off)
        } else {
            tv_work_status.text = "工作中"
            iv_work_status.setImageResource(R.mipmap.ic_mine_on)
        }
    }
}
