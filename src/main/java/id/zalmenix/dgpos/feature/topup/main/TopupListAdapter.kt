/*
 * Shows listed deposits as rows of invoice number, customer and date, and total, and reports a
 * tapped row to its callback.
 */
package id.zalmenix.dgpos.feature.topup.main

import id.zalmenix.dgpos.models.transaction.Deposit
import id.zalmenix.dgpos.ui.ListItemAdapter
import id.zalmenix.dgpos.utils.Helper
import kotlinx.android.synthetic.main.item_list_1.view.*

class TopupListAdapter : ListItemAdapter<Deposit>() {
    private var callback: ItemClickCallback? = null

    fun setCallback(callback: ItemClickCallback) {
        this.callback = callback
    }

    override fun bind(holder: ViewHolder, data: Deposit) {
        holder.itemView.tv_name.text = data.no_invoice
        holder.itemView.tv_info.text = "${data.name_customer}, ${data.date}"
        // A missing total is shown as the currency form of "0".
        holder.itemView.tv_price.text = Helper.convertToCurrency(data.total ?: "0")
        // Until setCallback is called, taps do nothing.
        holder.itemView.setOnClickListener { callback?.onClick(data) }
    }

    interface ItemClickCallback {
        fun onClick(data: Deposit)
    }
}
