/*
 * Carries a chosen filter period between screens as a Parcelable, writing its kind and both bounds
 * one after another.
 */
package id.zalmenix.dgpos.models

import android.os.Parcel
import android.os.Parcelable
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * A period to filter by: its kind (AppConstant.FilterDate) and its first and last day.
 */
class FilterDialogDate : Parcelable {
    var id: Int? = null
    var firstDate: CalendarDay? = null
    var lastDate: CalendarDay? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue also accepts a null id; createFromParcel must read the fields back in this
        // same order.
        dest.writeValue(id)
        dest.writeSerializable(firstDate)
        dest.writeSerializable(lastDate)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDialogDate> {
            override fun createFromParcel(source: Parcel) = FilterDialogDate().apply {
                id = source.readValue(null) as Int?
                firstDate = source.readSerializable() as CalendarDay?
                lastDate = source.readSerializable() as CalendarDay?
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterDialogDate>(size)
        }
    }
}
