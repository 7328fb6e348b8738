/*
 * Shows one summary row per item for either sorting or delivery staff. The view type is picked by
 * the adapter-wide type1 value and not by the item, so every row shares one layout. The labels are
 * picked by the staff value. Both are plain fields that the caller sets through setTypes. convert
 * reads them each time a row is bound, so they should be set before the list is filled or
 * refreshed.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TodayBean

class PeiSongYuanAdapter(data: MutableList<TodayBean.listBean>?): BaseMultiItemQuickAdapter<TodayBean.listBean, BaseViewHolder>(data) , LoadMoreModule {
    init {
        addItemType(0,R.layout.item_peisong)
        addItemType(1,R.layout.item_fenjian_line)
    }
    /**
     * The layout selector shared by all rows. "1" gives the line layout (type 1), and any other
     * value gives item_peisong (type 0).
     */
    var type1 = "0"
    /**
     * 1为分拣 0为配送
     */
    var staff  ="1"

    /**
     * Every row gets the same type, picked by type1 and not by the item. "1" gives the line layout;
     * any other value gives type 0.
     */
    override fun getDefItemViewType(position: Int): Int {
       val bean = data[position]
       return when (type1) {
            "0" -> {
                0
            }
            "1" -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Changing these values does not rebind rows that are already on screen. Those rows keep their
     * old layout and labels until a setList or notify call binds them again.
     */
    fun setTypes(types:String,staffs:String){
        type1 = types
        staff = staffs
    }

    /**
     * Type 1 rows show only the name and today_count. Type 0 rows show the name, pack_count and
     * staff_count. In both cases, staff "1" picks the sorting labels and any other value picks the
     * delivery labels.
     */
    override fun convert(holder: BaseViewHolder, item: TodayBean.listBean) {
        when (holder.itemViewType) {
            1 -> {
                holder
                    .setText(R.id.tv_pei_song_yuan_name,item.name)
                    .setText(R.id.tv_num_today,
                        "${if(staff=="1") "今日分拣：" else "今日配送："}${item.today_count}件")
            }
            0 -> {
                holder
                    .setText(R.id.tv_start_name,item.name)
                    .setText(R.id.tv_time_today,"${if(staff=="1") "待分拣：" else "待配送："}${item.pack_count}件")
                    .setText(R.id.tv_peopple_num,"${if(staff=="1") "分拣员：" else "配送员："}${item.staff_count}人")
            }
        }
    }
}
