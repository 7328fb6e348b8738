package com.elritra.common.ui.widget.easy_adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Marker for the rows an EasyAdapter shows.
 */
interface ListItem

/**
 * Creates and binds the row view of one kind of ListItem.
 */
abstract class ItemDelegate<T : ListItem> {

    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun onBind(view: View, item: T)
}

/**
 * Hands each item to the first delegate whose predicate accepts it.
 */
class EasyAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = mutableListOf<Pair<(ListItem) -> Boolean, ItemDelegate<ListItem>>>()

    private var items: List<ListItem> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun addDelegate(predicate: (ListItem) -> Boolean, delegate: ItemDelegate<out ListItem>) = apply {
        delegates.add(predicate to delegate as ItemDelegate<ListItem>)
    }

    /**
     * Attaches this adapter, with a vertical list layout, to the bound RecyclerView.
     */
    fun initialize() = apply {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    fun update(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.first(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(delegates[viewType].second.onCreateView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].second.onBind(holder.itemView, items[position])
    }
}

fun RecyclerView.bind() = EasyAdapter(this)
