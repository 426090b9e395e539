/*
 * Reformats an amount field after each edit. It keeps only the digits and regroups them with
 * Helper's currency format without the Rp prefix, so "1234" becomes "1.234".
 */
package id.zalmenix.dgpos.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import id.zalmenix.dgpos.utils.Helper

/**
 * Groups the typed whole number with dots as it is typed: "12500" shows as "12.500".
 */
class NumberTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val digits = s.toString().filter { it.isDigit() }
        val grouped = if (digits.isEmpty()) "" else Helper.convertToCurrency(digits.toDouble()).removePrefix("Rp")
        // Returns when the text is already grouped, so an edit that changes nothing is not written
        // back.
        if (grouped == s.toString()) return
        // The watcher is detached while writing so that setText does not call this method again
        // for its own change.
        editText.removeTextChangedListener(this)
        editText.setText(grouped)
        // The cursor is put at the end because each added dot changes the text's length.
        editText.setSelection(grouped.length)
        editText.addTextChangedListener(this)
    }
}
