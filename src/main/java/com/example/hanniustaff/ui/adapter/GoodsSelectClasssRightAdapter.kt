/*
 * Binds the right-hand category groups. Each row shows a group title and a three-column nested
 * grid of the group's child categories. A tap in a grid is forwarded through the registered
 * OnChildClickListener with the child index and the group row position. The listener must be set
 * before taps happen, because the adapter calls it through a nullable field.
 */
package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.Category

/**
 * Right category list; each group shows its child categories in a nested grid.
 */
class GoodsSelectClasssRightAdapter(data: MutableList<Category>,layoutId : Int = R.layout.item_goods_select_class_right) :
    BaseQuickAdapter<Category, BaseViewHolder>(layoutId,data), LoadMoreModule {
    /**
     * Stays null until setOnChildPositionListener is called. Until then, taps in the nested grids
     * are ignored.
     */
    private var onItemClickListener: OnChildClickListener? = null

    override fun convert(holder: BaseViewHolder, item: Category) {
        val recyclerView: RecyclerView = holder.getView(R.id.childRecycler)
        holder.setText(R.id.tv_title2, item.name)
        // A fresh child adapter and a fresh layout manager are created on every bind, so a
        // recycled row never shows another group's children.
        var childAdapter = EvaluateImg2Adapter(ArrayList())
        recyclerView.adapter = childAdapter
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // Disabling nested scrolling lets the outer list handle scrolling instead of each grid.
        recyclerView.isNestedScrollingEnabled = false
        childAdapter.setList(item.category)
        // The lambda captures this holder and reads its position at tap time, not at bind time.
        // For example, tapping the third child in the second group reports index 2 and position 1.
        childAdapter.setOnItemClickListener { _, _, index ->
            onItemClickListener?.success(index,holder.position)
        }

    }

    fun setOnChildPositionListener(onItemClickListener: OnChildClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
    /**
     * The callback receives the child index within the grid and the group's row position.
     */
    interface OnChildClickListener {
        fun success(index: Int,position:Int)
    }
}
