/*
 * Keeps the rows of the top-up being built on screen and tells its callback which row's delete
 * button was tapped.
 */
package id.zalmenix.dgpos.feature.topup.main

import android.view.View
import id.zalmenix.dgpos.models.transaction.RequestTopup
import id.zalmenix.dgpos.ui.ListItemAdapter
import id.zalmenix.dgpos.utils.Helper
import kotlinx.android.synthetic.main.item_list_1.view.*

/**
 * The rows of the top-up being made, each with its delete button.
 */
class TopupAdapter : ListItemAdapter<RequestTopup.Barang>() {
    private var callback: ItemClickCallback? = null

    fun setCallback(callback: ItemClickCallback) {
        this.callback = callback
    }

    fun addItem(data: RequestTopup.Barang) {
        items.add(data)
        // The new row is the last one, so its position is the size minus one.
        notifyItemInserted(items.size - 1)
    }

    fun deleteItem(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun bind(holder: ViewHolder, data: RequestTopup.Barang) {
        // The nominal must be set, or this line throws.
        holder.itemView.tv_name.text = Helper.convertToCurrency(data.nominal!!)
        holder.itemView.tv_info.text = data.note
        holder.itemView.btn_delete.visibility = View.VISIBLE
        // The position is read at tap time, so it stays right after earlier rows were removed;
        // until setCallback is called, taps do nothing.
        holder.itemView.btn_delete.setOnClickListener { callback?.onDelete(data, holder.adapterPosition) }
    }

    interface ItemClickCallback {
        fun onDelete(data: RequestTopup.Barang, index: Int)
    }
}
