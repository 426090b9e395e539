/*
 * Shows a short toast on the passed context, not on the receiver.
 */
package id.zalmenix.dgpos.ui.ext

import android.content.Context
import android.widget.Toast

fun Context.toast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
