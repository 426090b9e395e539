/*
 * setType and setData must be called before the dialog is shown, because onCreateDialog reads
 * these fields when it builds the view. Both pickers come from datePicker and share the same
 * bounds. OK reads both pickers at that moment and reports them, with the type, to the host
 * Activity.
 */
package id.zalmenix.dgpos.feature.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate

/**
 * Picks a first and a last day for the host Activity, which hears them with the type it gave.
 */
class RangeDateDialog : DialogFragment() {
    /**
     * Sent back unchanged, so one host can tell several range dialogs apart; it is 0 if never set.
     */
    private var type = 0
    /**
     * A null bound leaves that side of the pickers open.
     */
    private var minDate: LocalDate? = null
    private var maxDate: LocalDate? = null
    /**
     * A null start or end day makes that picker open on today.
     */
    private var firstDate: CalendarDay? = null
    private var lastDate: CalendarDay? = null

    fun setType(type: Int) {
        this.type = type
    }

    fun setData(minDate: LocalDate?, maxDate: LocalDate?, firstDate: CalendarDay?, lastDate: CalendarDay?) {
        this.minDate = minDate
        this.maxDate = maxDate
        this.firstDate = firstDate
        this.lastDate = lastDate
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each picker starts on its own day but obeys the shared bounds.
        val first = datePicker(requireContext(), firstDate, minDate, maxDate)
        val last = datePicker(requireContext(), lastDate, minDate, maxDate)
        val pickers = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(first)
            addView(last)
        }
        // The host Activity must implement Listener, or the cast fails when OK is pressed;
        // dismissing the dialog reports nothing.
        return AlertDialog.Builder(requireContext())
            .setTitle("From - until")
            .setView(ScrollView(requireContext()).apply { addView(pickers) })
            .setPositiveButton("OK") { _, _ -> (activity as Listener).onDateRangeClicked(first.calendarDay(), last.calendarDay(), type) }
            .create()
    }

    interface Listener {
        fun onDateRangeClicked(firstDate: CalendarDay?, lastDate: CalendarDay?, type: Int)
    }

    companion object {
        fun newInstance() = RangeDateDialog()
    }
}
