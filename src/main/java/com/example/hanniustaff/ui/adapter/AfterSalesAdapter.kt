/*
 * Binds each after-sales entry to a row: an icon and label for the refund type, the review status,
 * optional action controls, and the entry's goods passed to a nested goods widget. Whether the
 * controls show, and what the action button says, depend on type1 and user_type. setType fills
 * both fields, so call it before the list binds; rows bound earlier keep the old state until they
 * are rebound.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.ui.widget.WidgetOrderDetialsGoodsInfoView
import com.elritra.common.extension.visible
import com.elritra.common.utils.SPUtil

class AfterSalesAdapter(
    data: MutableList<AfterSalesBean.listBean>?,
    layoutResId: Int = R.layout.item_aftersales
) :
    BaseQuickAdapter<AfterSalesBean.listBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    /**
     * Compared against "2", "3" and "6" in convert. Until setType runs it stays "", and the action
     * controls stay hidden.
     */
    var type1 = ""
    var user_type = ""
    var goodsList: MutableList<AfterSalesBean.listBean.goodsListBean> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: AfterSalesBean.listBean) {
        // "换货" picks ic_huan and "维修" picks ic_xiu. Any other value, null included, falls through
        // to ic_tui.
        holder.setImageResource(
            R.id.iv_order_status, if (item.refund_type == "换货") {
                R.mipmap.ic_huan
            } else if (item.refund_type == "维修") {
                R.mipmap.ic_xiu
            } else {
                R.mipmap.ic_tui
            }
        ).setText(R.id.tv_order_status, item.refund_type)
            .setText(R.id.tv_order_shenhe_status, item.status_intro)
            .setGone(R.id.line2, type1 != "6" || user_type =="post_waiqin")
            .setGone(R.id.iv_delete, type1 != "6" || user_type =="post_waiqin")
            .setGone(R.id.tv_action, type1 != "6" || user_type =="post_waiqin")
            .setText(
                R.id.tv_action, if (type1 == "2" && user_type == "post_caigou") {
                    "扫码揽收"
                } else if (type1 == "3" && user_type == "post_caigou") {
                    "扫码送达"
                } else {
                    "同意"
                }
            )

        // Runs after the setGone chain and turns tv_action back on for post_caigou on tabs "2" and
        // "3". That lets the scan button show even though type1 is not "6", so this call has to
        // stay after the chain.
        if ((type1 == "2" && user_type == "post_caigou") || (type1 == "3" && user_type == "post_caigou") ) {
            holder.getView<TextView>(R.id.tv_action).visible()
        }


        holder.getView<WidgetOrderDetialsGoodsInfoView>(R.id.goodsListView)
            .setData(item.goods_list)
    }

    /**
     * Reads user_info_type from SPUtil again on every call, so a changed login type is picked up
     * the next time the tab is set.
     */
    fun setType(types: String) {
        this.type1 = types
        user_type = SPUtil.getString("user_info_type")
    }

}
