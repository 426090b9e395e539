/*
 * Formatting and request helpers. Date strings are re-parsed from one pattern to another, amounts
 * are shown as grouped rupiah, and form parts are built for multipart uploads.
 */
package id.zalmenix.dgpos.utils

import android.content.Context
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

object Helper {
    fun getDateFormat(context: Context, date: String, from: String, to: String): String {
        // Both patterns use the default locale. A date that does not match from throws
        // ParseException.
        val parsed = SimpleDateFormat(from, Locale.getDefault()).parse(date)!!
        return SimpleDateFormat(to, Locale.getDefault()).format(parsed)
    }

    /**
     * Text that is not a number throws NumberFormatException.
     */
    fun convertToCurrency(value: String): String = convertToCurrency(value.toDouble())

    /**
     * "Rp" and the whole number grouped with dots, as 12500.0 gives "Rp12.500".
     */
    fun convertToCurrency(value: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = '.'; decimalSeparator = ',' }
        // The #,##0 pattern drops the fraction with half-even rounding, so 12500.6 gives Rp12.501.
        // A negative value gives Rp-1.000.
        return "Rp" + DecimalFormat("#,##0", symbols).format(value)
    }

    fun createPartFromString(text: String): RequestBody = RequestBody.create(MultipartBody.FORM, text)

    fun createPartFromFile(path: String?, partName: String): MultipartBody.Part? {
        val file = path?.let { File(it) }
        // A null path, a missing file or a directory gives no part, and the caller gets null.
        if (file == null || !file.isFile) return null
        return MultipartBody.Part.createFormData(partName, file.name, RequestBody.create(MediaType.parse("image/*"), file))
    }
}
