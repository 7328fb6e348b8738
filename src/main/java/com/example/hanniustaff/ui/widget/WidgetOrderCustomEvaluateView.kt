/*
 * Shows one customer comment, with avatar, name, time and text, and lays out the comment's
 * pictures in a four-column grid through EvaluateImgAdapter.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.ui.adapter.EvaluateImgAdapter
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils
import kotlinx.android.synthetic.main.widget_order_custom_evaluate_view.view.*

class WidgetOrderCustomEvaluateView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_order_custom_evaluate_view, this)
    }
    var dataList = mutableListOf<String>()
    fun setData(item: OrderDetialsBean.commentBean){
        iv_custom_avatar.load(StringUtils.getPicUrl(item.mem_img))
        tv_custom_name.text=item.mem_name
        tv_custom_time.text=item.time
        tv_custom_conetnt.text=item.content
        // Every setData call gives imgRecyclerView a new adapter and grid layout manager. setList
        // then hands the adapter item.img, so the grid shows this item's pictures.
        var   adapterData = EvaluateImgAdapter(
            dataList
        )
        imgRecyclerView.adapter = adapterData
        imgRecyclerView.layoutManager = GridLayoutManager(
            context, 4)

         adapterData.setList(item.img)
    }
}
