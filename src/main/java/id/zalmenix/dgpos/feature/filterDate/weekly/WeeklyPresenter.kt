/*
 * Drives a month picker that offers each month as four fixed day ranges. selectedDate holds the
 * first day of the shown month, starting at the current month. onNextMonth and onPrevMonth step it
 * by one month and call setDate. setDate sends the view the month title, the ranges built by
 * getDates and generateModel, and the selected model. onViewCreated has to run before any of
 * these, because setDate unwraps selected, which onViewCreated sets from the intent's "data"
 * extra.
 */
package id.zalmenix.dgpos.feature.filterDate.weekly

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.prolificinteractive.materialcalendarview.CalendarDay
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.FilterDialogDate
import id.zalmenix.dgpos.utils.AppConstant
import id.zalmenix.dgpos.utils.Helper
import org.threeten.bp.LocalDate
import java.util.Calendar

class WeeklyPresenter(val context: Context, private val view: WeeklyContract.View) : BasePresenter<WeeklyContract.View>(), WeeklyContract.Presenter, WeeklyContract.InteractorOutput {

    private var interactor: WeeklyInteractor = WeeklyInteractor(this)

    private val today: LocalDate = LocalDate.now()
    private val maxDate: LocalDate = today
    /**
     * Each reassignment reuses its own dayOfMonth, so it stays on day 1 and LocalDate.of below
     * never gets a day past the end of a month.
     */
    private var selectedDate: LocalDate = maxDate.withDayOfMonth(1)

    private var yearChoosed : Int? = null
    private var monthChoosed : Int? = null

    private var selected:  FilterDialogDate? = null

    override fun getDates(date: LocalDate): List<FilterDialogDate> {
        val list = ArrayList<FilterDialogDate>()
        // Indexes 0 to 3 give four ranges, and the last one takes in any days after the 28th.
        for (i in 0..3) {
            list.add(generateModel(date, i))
        }
        return list
    }

    override fun getSelectedData(): FilterDialogDate? = selected

    override fun onDestroy() {
        interactor.onDestroy()
    }

    override fun onNextMonth() {

        val maxYear = maxDate?.year

        var year = selectedDate.year
        var month = selectedDate?.month?.getValue()!!


        // Calendar months are 0-based while the selected date's month is 1-based
        val requested = Calendar.getInstance()
        requested.set(year, month, selectedDate!!.dayOfMonth)
        requested.add(Calendar.MONTH, 1)
        // The 1-based month is passed where Calendar expects a 0-based one, so the calendar
        // already sits a month ahead; after adding one, the 0-based MONTH equals the next month in
        // 1-based terms. For March, 3 is April, plus one is May, read as 4.
        var next = requested.get(Calendar.MONTH)

        // For November, 11 is December and plus one is January, so next is 0 and becomes 12. For
        // December, 12 rolls to January of the next year and plus one is February, so next is 1
        // and the year goes up.
        if(next == 0){
            next = month + 1
        }

        if(next == 1){
            year += 1
        }

        monthChoosed = next
        yearChoosed = year


        if( year < maxYear!!){

            selectedDate = LocalDate.of(year,next,selectedDate!!.dayOfMonth)
            setDate()
        } else {


            if( month < 12){

                selectedDate = LocalDate.of(year,next,selectedDate!!.dayOfMonth)
                setDate()
            } else {

                selectedDate = LocalDate.of(year,next,selectedDate!!.dayOfMonth)
                setDate()
            }

        }


    }

    override fun onPrevMonth() {

        val requested = Calendar.getInstance()
        requested.set(selectedDate!!.year, selectedDate!!.month.getValue(), selectedDate!!.dayOfMonth)
        requested.add(Calendar.MONTH, -1)
        // This uses the same offset as onNextMonth. For March, 3 is April, minus one is March,
        // read as 2, which is February. For January the read value is 0, which maps to December of
        // the previous year.
        var next = requested.get(Calendar.MONTH)

        var year = selectedDate.year
        if(next == 0){
            next = 12
            year -= 1
        }

        yearChoosed = year
        monthChoosed = next

        view.seeLogs(next.toString())
        selectedDate = LocalDate.of(year,next,selectedDate!!.dayOfMonth)
        setDate()

    }

    override fun onViewCreated(intent: Intent ) {

        // A passed model is kept only when its id is MONTHLY; when the extra is absent or has
        // another id, a new FilterDialogDate with its id set to MONTHLY replaces it.
        selected = intent.getParcelableExtra<Parcelable>("data") as FilterDialogDate?

        if(selected == null){
            selected =  FilterDialogDate()
            selected?.id = AppConstant.FilterDate.MONTHLY
        } else {
            if(AppConstant.FilterDate.MONTHLY != selected?.id){
                selected =  FilterDialogDate()
                selected?.id = AppConstant.FilterDate.MONTHLY
            }
        }

        // The first render uses today's month, because selectedDate starts on its first day.
        setDate()
    }

    override fun setDate() {

        // The ISO text of selectedDate is reformatted into a month-and-year title.
        view.setMonthYear(Helper.getDateFormat(context ,selectedDate?.toString()!!,"yyyy-MM-dd","MMMM yyyy"));
        val dates = getDates(selectedDate!!)
        view.setList(dates, selected!!)
    }

    private fun generateModel(date: LocalDate, index : Int): FilterDialogDate {

        var daysInMonth = date.lengthOfMonth()

        var year = date.year
        var month = date.month.value

        // For example, index 2 gives days 15 to 21, and index 3 starts on day 22 and, through the
        // override below, ends on the month's last day, between 28 and 31.
        var x = (index * 7)
        var start = CalendarDay.from(year, month, x+1)
        var end = CalendarDay.from(year, month, x+7)

        // the last week runs to the end of the month
        if(index == 3){
            end = CalendarDay.from(year, month, daysInMonth)
        }

        var model =  FilterDialogDate()
        model?.id = AppConstant.FilterDate.MONTHLY
        model?.firstDate = start
        model?.lastDate = end
        return model
    }
}
