/*
 * Ties a discount field to the presenter. After every change of the text, whatever it is, the
 * presenter recomputes the final price.
 */
package id.zalmenix.dgpos.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import id.zalmenix.dgpos.feature.manage.discountProducts.DiscountProductsContract

/**
 * Shows the new final price at each edit of the discount.
 */
class DiscountProductsTextWatcher(private val editText: EditText, private val presenter: DiscountProductsContract.Presenter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // This runs after the edit is applied, so the field already holds the new text when the
        // price is recomputed.
        presenter.calcFinalPrice()
    }
}
