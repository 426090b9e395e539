/*
 * Binds a supplier's name and phone to a row and forwards taps to the callback. With no callback
 * set, taps do nothing.
 */
package id.zalmenix.dgpos.feature.choose.supplier

import id.zalmenix.dgpos.models.supplier.Supplier
import id.zalmenix.dgpos.ui.ListItemAdapter
import kotlinx.android.synthetic.main.item_list_1.view.*

class ChooseSupplierAdapter : ListItemAdapter<Supplier>() {
    private var callback: ItemClickCallback? = null

    fun setCallback(callback: ItemClickCallback) {
        this.callback = callback
    }

    override fun bind(holder: ViewHolder, data: Supplier) {
        holder.itemView.tv_name.text = data.name_supplier
        // The phone goes in the info field.
        holder.itemView.tv_info.text = data.phone
        // The listener captures this row's supplier, so a tap reports the one bound last to that
        // row.
        holder.itemView.setOnClickListener { callback?.onClick(data) }
    }

    interface ItemClickCallback {
        fun onClick(data: Supplier)
    }
}
