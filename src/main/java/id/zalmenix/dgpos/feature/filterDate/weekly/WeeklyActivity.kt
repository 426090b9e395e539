/*
 * The presenter drives the screen. After onViewCreated and each month step it calls setMonthYear
 * and setList. The Activity keeps the latest list so a tapped row maps to its week, which it
 * returns as the result under "data".
 */
package id.zalmenix.dgpos.feature.filterDate.weekly

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.models.FilterDialogDate
import kotlinx.android.synthetic.main.activity_weekly.*

/**
 * Shows the weeks of a month, moved a month at a time, and returns the tapped week under "data".
 */
class WeeklyActivity : BaseActivity<WeeklyPresenter, WeeklyContract.View>(), WeeklyContract.View {

    // Empty until the presenter's first setList, and replaced on each month change.
    private var weeks: List<FilterDialogDate> = emptyList()

    override fun createPresenter(): WeeklyPresenter = WeeklyPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_weekly

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        supportActionBar?.title = "Weekly"
        // Month steps only reach the presenter; the view changes when the presenter calls back.
        btn_prev.setOnClickListener { getPresenter()?.onPrevMonth() }
        btn_next.setOnClickListener { getPresenter()?.onNextMonth() }
        // Rows follow the list's order, so the position indexes straight into weeks.
        lv_weeks.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("data", weeks[position]))
            finish()
        }
        // The launching Intent goes to the presenter, which reads its starting state from it.
        getPresenter()?.onViewCreated(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

    override fun setMonthYear(text: String) {
        tv_month.text = text
    }

    override fun setList(list: List<FilterDialogDate>, selected: FilterDialogDate) {
        weeks = list
        // Each label runs from the week's first to its last day of month: days 8 and 14 give "8 -
        // 14".
        val labels = list.map { "${it.firstDate?.date?.dayOfMonth} - ${it.lastDate?.date?.dayOfMonth}" }
        lv_weeks.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, labels)
    }

    override fun seeLogs(msg: String) {
        // Debug output under this Activity's tag.
        Log.d("WeeklyActivity", msg)
    }
}
