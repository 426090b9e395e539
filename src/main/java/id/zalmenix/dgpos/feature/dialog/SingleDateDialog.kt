/*
 * setData must run before the dialog is shown, since onCreateDialog reads the fields to build one
 * picker. OK reports the picked day and Clear reports null, each with the type, to the host
 * Activity. Dismissing the dialog reports nothing. The two file-level helpers are shared with
 * RangeDateDialog: datePicker builds a bounded picker, and calendarDay turns its zero-based month
 * back into a CalendarDay.
 */
package id.zalmenix.dgpos.feature.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Picks one day for the host Activity, which hears it, or null when cleared, with the type it gave.
 */
class SingleDateDialog : DialogFragment() {
    /**
     * Null makes the picker open on today.
     */
    private var selectedDate: CalendarDay? = null
    private var minDate: LocalDate? = null
    private var maxDate: LocalDate? = null
    /**
     * Sent back unchanged so the host can tell its date fields apart.
     */
    private var type = 0

    fun setData(selectedDate: CalendarDay?, minDate: LocalDate?, maxDate: LocalDate?, type: Int) {
        this.selectedDate = selectedDate
        this.minDate = minDate
        this.maxDate = maxDate
        this.type = type
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = datePicker(requireContext(), selectedDate, minDate, maxDate)
        // The host Activity must implement Listener, or either button fails at the cast.
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton("OK") { _, _ -> (activity as Listener).onDateClicked(picker.calendarDay(), type) }
            .setNeutralButton("Clear") { _, _ -> (activity as Listener).onDateClicked(null, type) }
            .create()
    }

    interface Listener {
        fun onDateClicked(selectedDate: CalendarDay?, type: Int)
    }

    companion object {
        fun newInstance() = SingleDateDialog()
    }
}

/**
 * A picker on the given day, or on today, between the given bounds.
 */
internal fun datePicker(context: Context, day: CalendarDay?, min: LocalDate?, max: LocalDate?): DatePicker {
    // With no day given, the picker starts on today's date.
    val date = day?.date ?: LocalDate.now()
    return DatePicker(context).apply {
        // Each bound becomes the epoch milliseconds of that day's start in the device's time zone,
        // which is the form DatePicker's bounds take.
        min?.let { minDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        max?.let { maxDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        // DatePicker months count from 0: a March day becomes month 2 here.
        updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
    }
}

/**
 * Adds 1 back to the picker's zero-based month, so month 2 becomes March again.
 */
internal fun DatePicker.calendarDay(): CalendarDay = CalendarDay.from(year, month + 1, dayOfMonth)
