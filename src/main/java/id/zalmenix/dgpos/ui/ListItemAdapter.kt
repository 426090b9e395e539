/*
 * Base adapter for simple lists. Each subclass fills an inflated row from one element of items,
 * and the adapter owns that list and only grows it or empties it whole.
 */
package id.zalmenix.dgpos.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.utils.UiHelper

/**
 * Rows of item_list_1: a title, a detail, an amount, and a delete button that only removable rows
 * show.
 */
abstract class ListItemAdapter<T> : RecyclerView.Adapter<ListItemAdapter.ViewHolder>() {
    protected val items = ArrayList<T>()

    abstract fun bind(holder: ViewHolder, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(UiHelper.inflate(parent, R.layout.item_list_1, parent, false, "item_list_1"))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bind(holder, items[position])

    override fun getItemCount() = items.size

    /**
     * This appends rather than replaces, so a later page adds to the rows already shown. Call
     * clearAdapter first to start over.
     */
    fun setItems(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAdapter() {
        items.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)
}
