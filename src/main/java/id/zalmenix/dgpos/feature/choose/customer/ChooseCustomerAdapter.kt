/*
 * Binds a customer's name and balance to a row and forwards taps. A missing balance is shown as
 * the currency form of "0". With no callback set, taps do nothing.
 */
package id.zalmenix.dgpos.feature.choose.customer

import id.zalmenix.dgpos.models.customer.Customer
import id.zalmenix.dgpos.ui.ListItemAdapter
import id.zalmenix.dgpos.utils.Helper
import kotlinx.android.synthetic.main.item_list_1.view.*

class ChooseCustomerAdapter : ListItemAdapter<Customer>() {
    private var callback: ItemClickCallback? = null

    fun setCallback(callback: ItemClickCallback) {
        this.callback = callback
    }

    override fun bind(holder: ViewHolder, data: Customer) {
        holder.itemView.tv_name.text = data.name_customer
        // A null balance falls back to "0" before formatting.
        holder.itemView.tv_price.text = Helper.convertToCurrency(data.balance ?: "0")
        // The listener captures this row's data, so a tap reports the customer bound last to that
        // row.
        holder.itemView.setOnClickListener { callback?.onClick(data) }
    }

    interface ItemClickCallback {
        fun onClick(data: Customer)
    }
}
