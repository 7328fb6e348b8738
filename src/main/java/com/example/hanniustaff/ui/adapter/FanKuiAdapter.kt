/*
 * Fills each feedback row from a list bean. The type1 flag decides what several text views show.
 * When type1 is "1", a row shows the submitter name or an anonymous label, the time and no reward.
 * Any other value shows the time, the status text in red and the reward. Since convert reads the
 * flag on every bind, setType should be called before the data is set or refreshed.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.FanKuiBean

/**
 * 反馈
 *
 */
class FanKuiAdapter(data: MutableList<FanKuiBean.listBean>, layoutId: Int = R.layout.item_fankui) :
    BaseQuickAdapter<FanKuiBean.listBean, BaseViewHolder>(layoutId, data),
    LoadMoreModule {
    /**
     * An empty default means every row starts out in the non-"1" layout.
     */
    var type1 = ""
    override fun convert(holder: BaseViewHolder, item: FanKuiBean.listBean) {
        holder.setText(R.id.tv_title,item.title)
            .setText(R.id.tv_type,item.cat)
            .setText(R.id.tv_content,item.content)
            .setText(R.id.tv_name_or_time,if (type1=="1") if (item.is_ni =="0") "匿名" else item.name  else item.time)
            .setText(R.id.tv_deal_timer,if (type1=="1") item.time else item.status_intro)
            .setText(R.id.tv_fankui_reword,if (type1=="1") "" else "奖励："+item.reward)
            .setTextColorRes(R.id.tv_deal_timer,if (type1=="1") R.color.tv_999999 else R.color.tv_red_f2)

    }

    /**
     * Only stores the flag. Rows already on screen keep their old text until they are rebound.
     */
    fun setType(types:String){
        type1 = types
    }

}
