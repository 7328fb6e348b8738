/*
 * Shows the details of one goods record as an MVP view. The "id" and "type" arguments choose
 * between a recommendation record (type "1") and a goods-finding record. initView sets which
 * widgets are visible, lazyLoad asks the presenter for the record, and setDetails fills the
 * labels, the rating widget and the image grid from the returned bean. lazyLoad relies on findId
 * and type having been read in initView. The commit button opens an input dialog, and its result
 * closes the host activity.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.mvp.presenter.CustomFindGoodsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.EvaluateImgAdapter
import com.example.hanniustaff.ui.widget.DialogInputGoodsView
import com.example.hanniustaff.ui.widget.WidgetHuoShowView
import com.example.hanniustaff.ui.widget.WidgetStarShowView
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.LineView
import com.elritra.common.utils.SPUtil

class FindGoodsDetialsFragment : BaseMvpFragment<CustomFindGoodsContract.View, CustomFindGoodsContract.Presenter>(),
    CustomFindGoodsContract.View {

    companion object {
        /**
         * The Bundle is left empty and mTitle is set on the instance, so callers must add "id" and
         * "type" to the arguments before the view is created, or initView will throw.
         */
        fun getInstance(title: String): FindGoodsDetialsFragment {
            val args = Bundle()
            val fragment = FindGoodsDetialsFragment()
            fragment.arguments = args
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * Both start empty and are filled from the arguments in initView; lazyLoad and setDetails
     * branch on type.
     */
    var findId: String = ""
    var type: String =""
    override fun createPresenter(): CustomFindGoodsContract.Presenter =CustomFindGoodsPresenter()
    override fun attachLayoutRes(): Int = R.layout.find_goods_detials

    private var mTitle: String? = null
    override fun initView(view: View) {
        super.initView(view)
         // The !! throws NullPointerException when the argument is missing.
         findId=arguments?.getString("id")!!
         type=arguments?.getString("type")!!
        // Type "1" hides the title row, the divider and the purchase price, and shows the
        // hot-level widget; any other value shows the star widget and hides the commit button.
        if(type.equals("1")){
            requireView().findViewById<LinearLayout>(R.id.ll_title).gone()
            requireView().findViewById<LineView>(R.id.line).gone()
            requireView().findViewById<TextView>(R.id.tv_price).gone()
            requireView().findViewById<TextView>(R.id.tv_hite).text="畅销程度："
            requireView().findViewById<WidgetHuoShowView>(R.id.huoView).visible()
        }else{
            requireView().findViewById<WidgetStarShowView>(R.id.starView).visible()
            requireView().findViewById<Button>(R.id.bt_commit).gone()
        }


        // A stored user type of "post_waiqin" hides the commit button whatever the type is.
        if(SPUtil.getString("user_info_type")=="post_waiqin"){
            requireView().findViewById<Button>(R.id.bt_commit).gone()
        }
    }

    /**
     * Built over dateList on first use, which happens when initData attaches it to the
     * RecyclerView.
     */
    private val mAdapter: EvaluateImgAdapter by lazy { EvaluateImgAdapter(dateList) }
    var dateList: MutableList<String> = mutableListOf()

    override fun initListener() {
        super.initListener()
        requireView().findViewById<Button>(R.id.bt_commit).setOnClickListener{
            // The callback casts context to Activity and uses content!!, so a null content or a
            // non-Activity host throws.
            DialogInputGoodsView(context, object : Constans.Choose2Result {
                override fun ChooseData(content: String?, key2: String?) {
                    showMsg(content!!)
                    (context as Activity).finish()
                }
            }).show()
        }
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = mAdapter
        }
        //设置宫格的布局管理器
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            // Four images per row.
            layoutManager = GridLayoutManager(this@FindGoodsDetialsFragment.context, 4)
        }
    }

    override fun lazyLoad() {
        // Both requests send the same keys, "access_token" and "id", with values in matching
        // order. Only the token path and the presenter method differ: recommenddetail with
        // getDetials, or finddetail with getFindDetials.
        if(type.equals("1")){
            var map = RequestUtils.requestDataMap(
                mutableListOf( "access_token",  "id"),
                mutableListOf(RequestUtils.AccessToken("staff/recommenddetail"), findId))
            mPresenter?.getDetials(map)
        }else{
            var map = RequestUtils.requestDataMap(
                mutableListOf( "access_token",  "id" ),
                mutableListOf(RequestUtils.AccessToken("staff/finddetail"), findId))
            mPresenter?.getFindDetials(map)
        }

    }

    /**
     * Does nothing; only setDetails fills this screen.
     */
    override fun setData(data: CustomFindGoodsBean) {

    }

    /**
     * For type "1" this repeats the visibility changes from initView and writes the price range
     * into the quantity label. For example, price_min 10 and price_max 20 give "市场价格：10-20".
     */
    override fun setDetails(data: CustomFindGoodsBean) {
        if(type.equals("1")){
            requireView().findViewById<LinearLayout>(R.id.ll_title).gone()
            requireView().findViewById<LineView>(R.id.line).gone()
            requireView().findViewById<TextView>(R.id.tv_shuliang).text="市场价格：" + data.price_min+"-"+data.price_max
            requireView().findViewById<TextView>(R.id.tv_price).gone()
            requireView().findViewById<TextView>(R.id.tv_hite).text="畅销程度："
            requireView().findViewById<WidgetHuoShowView>(R.id.huoView).visible()
            requireView().findViewById<WidgetHuoShowView>(R.id.huoView).setData(data.hot_level,22f,27f)
            requireView().findViewById<TextView>(R.id.tv_uase_name).text="推荐人：    " + data.name
            requireView().findViewById<TextView>(R.id.tv_user_phone).text="联系方式：" + data.mobile
        }else{
            // For other types the quantity label shows num, and the rating comes from need_level
            // instead of hot_level.
            requireView().findViewById<WidgetStarShowView>(R.id.starView).visible()
            requireView().findViewById<TextView>(R.id.tv_uase_name).text="发起人：    " + data.staff_name
            requireView().findViewById<TextView>(R.id.tv_shuliang).text="数量：        " + data.num
            requireView().findViewById<TextView>(R.id.tv_user_phone).text="联系方式：" + data.staff_mobile
            requireView().findViewById<TextView>(R.id.tv_goods_name).text="找货：" + data.cat_name
            requireView().findViewById<WidgetStarShowView>(R.id.starView).setData(data.need_level,22f,27f)
        }
        // The image grid and the shared labels below are filled for both types.
        mAdapter.setList(data.img)
        requireView().findViewById<TextView>(R.id.tv_pinpai).text="品牌：        " + data.brand
        requireView().findViewById<TextView>(R.id.tv_xinghao).text="型号：        " + data.model
        requireView().findViewById<TextView>(R.id.tv_guige).text="规格：        " + data.guige
        requireView().findViewById<TextView>(R.id.tv_huohao).text="货号：        " + data.number
        // Set for both types, but for type "1" this label was already hidden.
        requireView().findViewById<TextView>(R.id.tv_price).text="采购价格： " +data.price_min+"-"+data.price_max
        requireView().findViewById<TextView>(R.id.tv_qita).text="其他数据： " + data.else_inro
        requireView().findViewById<TextView>(R.id.tv_remark).text="详细备注： " + data.intro
    }

    /**
     * Left empty; this view does nothing when the presenter reports success.
     */
    override fun success() {
    }



}
