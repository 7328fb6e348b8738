/*
 * A plain list adapter for a grid view that shows each string in a text view of a child layout.
 * The count, item and id all come straight from the mutable data list, so the caller must notify
 * the view after changing it.
 */
package com.example.hanniustaff.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.example.hanniustaff.R

class GridViewAdapter(
    var data: MutableList<String>,
    context: Context
): BaseAdapter() {
    /**
     * Created from the constructor context and never reassigned within this class.
     */
    var layoutInflater: LayoutInflater? = LayoutInflater.from(context)
    override fun getCount(): Int = data.size
    override fun getItem(position: Int): Any = data[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so a new view is inflated for every position. The null parent
        // means the view is inflated without a parent.
        val inflate = layoutInflater!!.inflate(R.layout.item_persion_managemengt_child, null)
        inflate.findViewById<TextView>(R.id.tv_child_name).text = data[position]
        return inflate
    }

}
