/*
 * Binds goods-request entries in one of two layouts chosen by type1. "1" shows a hot-selling
 * level, a sales label and the recommender. Any other value shows urgency stars, a price range,
 * the request name and the initiator. setType must run before binding, and the default "" takes
 * the non-"1" layout.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.ui.widget.WidgetGoodsUnitView
import com.example.hanniustaff.ui.widget.WidgetHuoShowView
import com.example.hanniustaff.ui.widget.WidgetStarShowView

class CustomFindGoodsAdapter(
    data: MutableList<CustomFindGoodsBean.listBean>?,
    layoutResId: Int = R.layout.item_custom_find_goods
) :
    BaseQuickAdapter<CustomFindGoodsBean.listBean, BaseViewHolder>(
        layoutResId,
        data
    ),
    LoadMoreModule {

    /**
     * Read on every bind. Compared only with "1", so every other value, "" included, gets the same
     * layout.
     */
    var type1 = ""

    override fun convert(holder: BaseViewHolder, item: CustomFindGoodsBean.listBean) {
        holder.getView<WidgetGoodsUnitView>(R.id.goodsUnitView)
            .setData(type1, item)


        // Only one of the two level widgets gets data on each bind. The other is hidden by the
        // visibility calls below.
        if (type1 != "1") {
            holder.getView<WidgetStarShowView>(R.id.startShowView)
                .setData(item.need_level)
        } else {
            holder.getView<WidgetHuoShowView>(R.id.ll_need_img)
                .setData(item.hot_level)
        }

        // The setGone calls remove their views and free the space. setVisible on ll_need_img makes
        // it invisible when type1 is not "1", so it still takes up space.
        holder.setText(R.id.tv_need_name, "找货：" + item.brand)
            .setGone(R.id.startShowView, type1 == "1")
            .setGone(R.id.tv_lianxi, type1 == "1")
            .setVisible(R.id.ll_need_img, type1 == "1")
            .setGone(R.id.tv_need_name, type1 == "1")
            .setGone(R.id.tv_goods_unit_6, type1 == "1")
            .setText(R.id.tv_goods_unit_6, if (type1 == "1") "" else "急需程度：")
            .setText(
                R.id.tv_goods_unit_5, if (type1 == "1") {
                    "畅销程度："
                } else {
                    "采购价格：" + item.price_min + "-" + item.price_max
                }

            )
            .setText(R.id.tv_goods_time, item.time).setText(
                R.id.tv_invite_name, if (type1 == "1") {
                    "推荐人：" + item.name
                } else {
                    "发起人：" + item.staff_name
                }
            )

    }

    /**
     * Rows already on screen keep their layout until the list is rebound.
     */
    fun setType(types: String) {
        this.type1 = types
    }

}
