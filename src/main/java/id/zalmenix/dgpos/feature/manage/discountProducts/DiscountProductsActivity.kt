/*
 * Shows one product's current price, discount and final price, with a list of discounts and a form
 * for a new discount with a start and end date. It also loads a banner into ad_view_container once
 * that container is first laid out. startingUpActivity drives setup: it fixes the orientation,
 * wires all views in renderView, hands the launching intent to the presenter and triggers the
 * first load. The presenter answers through setData, setList, refreshData, setFinalPrice,
 * showErrorMessage and onClose. The picked date is kept in presenter.selectedDate. onDateClicked
 * writes it back into whichever date field dateType names.
 */
package id.zalmenix.dgpos.feature.manage.discountProducts

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager

import c.a.b.b.g.h_2

import e.f.b.a.a.w.c_2
import e.f.b.a.a.f_2
import e.f.b.a.a.g_2
import e.f.b.a.a.i_2
import e.f.b.a.a.p

import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.dialog.SingleDateDialog
import id.zalmenix.dgpos.models.discount.Discount
import id.zalmenix.dgpos.models.product.Product
import id.zalmenix.dgpos.rest.entity.RestException
import id.zalmenix.dgpos.ui.DiscountProductsTextWatcher
import id.zalmenix.dgpos.ui.NumberTextWatcher
import id.zalmenix.dgpos.ui.ext.toast
import id.zalmenix.dgpos.utils.AppConstant
import id.zalmenix.dgpos.utils.Helper

import java.util.ArrayList
import java.util.Arrays

import kotlinx.android.synthetic.main.activity_product_discount.*

import org.threeten.bp.LocalDate
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Implementing SingleDateDialog.Listener is what lets the picker dialogs opened here report back
 * through onDateClicked.
 */
class DiscountProductsActivity : BaseActivity<DiscountProductsPresenter, DiscountProductsContract.View>(), DiscountProductsContract.View, SingleDateDialog.Listener {
    /**
     * Filled only by setList, which clears it first, so each load replaces the rows rather than
     * appending.
     */
    val adapter = DiscountProductsAdapter()
    private lateinit var adView: i_2
    private val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    /**
     * Set by the global layout listener so loadBanner runs on the first layout pass only.
     */
    private var initialLayoutComplete = false

    /**
     * Converts the container width from pixels to density-independent units, for example 1080 px
     * at density 2.75 gives 392.7, truncated to 392 by toInt.
     */
    private fun getAdSize():g_2 {
        // Determine the screen width (less decorations) to use for the ad width.
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = ad_view_container.width.toFloat()
        // The container reports width 0 before it has been measured, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return g_2.a(this, adWidth)
    }

    private fun loadBanner() {
        // adView is assigned in renderView, and this runs only from the layout listener, so the
        // lateinit field is already set and the container width is usually known.
        adView.setAdSize(getAdSize())

        val adRequestBuilder = f_2.a()
        val adRequest = f_2(adRequestBuilder)

        adView.b(adRequest)
    }

    private fun renderView() {
        h_2.i(this, object : c_2 {
            override fun onInitializationComplete(initStatus: e.f.b.a.a.w.b_2?) { }
        })

        val testDeviceIds: MutableList<String> = ArrayList()
        val testDevices: List<String> = Arrays.asList("YOUR_TEST_DEVICE_ID")

        testDeviceIds.clear()
        testDeviceIds.addAll(testDevices)

        val configuration = p(-1, -1, null, testDeviceIds)
        h_2.q(configuration)

        adView = i_2(this)
        adView.setAdUnitId(AD_UNIT_ID)
        ad_view_container.addView(adView)


        // Global layout callbacks fire on every layout pass; the flag below stops the banner from
        // being requested again each time.
        ad_view_container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Ensure we only call loadBanner the first time the global layout is laid out.
                    if (!initialLayoutComplete) {
                        initialLayoutComplete = true
                        loadBanner()
                    }
                }
            })

        // Pull-to-refresh goes through reloadData, the same path as the first load.
        sw_refresh.setOnRefreshListener {
            reloadData()
        }

        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_list.adapter = adapter

        et_start_date.setOnClickListener {
            // Both pickers pass today as the minimum and no maximum, so past dates cannot be
            // chosen. Both also preselect the shared presenter.selectedDate, so the second picker
            // opens on whatever date was picked last.
            val maxDate: LocalDate? = null
            // dateType 1 marks the start field and 2 the end field; onDateClicked uses it to
            // decide which text to set.
            openSingleDatePickerDialog(presenter?.selectedDate, LocalDate.now(), maxDate, 1)
        }

        et_end_date.setOnClickListener {
            val maxDate: LocalDate? = null
            openSingleDatePickerDialog(presenter?.selectedDate, LocalDate.now(), maxDate, 2)
        }


        // presenter!! requires the presenter to exist before renderView runs. Both watchers are
        // attached to the same field, in this order.
        et_newdisc.addTextChangedListener(DiscountProductsTextWatcher(et_newdisc, presenter!!))
        et_newdisc.addTextChangedListener(NumberTextWatcher(et_newdisc))


        btn_save.setOnClickListener {
            // The dialog stays up until setData or showErrorMessage hides it.
            showLoadingDialog()
            // Dots are removed so a formatted amount such as 15.000 reaches onCheck as 15000.
            val newDisc: String = et_newdisc.text.toString().trim().replace(".","")
            val info: String = et_info.text.toString().trim()
            val startDate: String = et_start_date.text.toString().trim()
            val endDate: String = et_end_date.text.toString().trim()
            presenter?.onCheck(info,startDate,endDate,newDisc)
        }
    }

    private fun setupToolbar() {
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = "Products Discount"
            it.elevation = 0f
        }
    }

    /**
     * The text is stripped of Rp and dots, so Rp15.000 parses as 15000.0. Empty text yields 0.0
     * rather than a parse of an empty string.
     */
    override fun getDiscPrice(): Double {
        if(et_newdisc.text.toString().replace("Rp", "").replace(".","").isNullOrBlank() || et_newdisc.text.toString().replace("Rp", "").replace(".","").isEmpty()){
            return 0.0
        }
        return et_newdisc.text.toString().replace("Rp", "").replace(".","").toDouble()
    }

    /**
     * Same parsing as getDiscPrice, applied to the displayed current price.
     */
    override fun getSellPrice(): Double {
        if(tv_curprice.text.toString().replace("Rp", "").replace(".","").isNullOrBlank() || tv_curprice.text.toString().replace("Rp", "").replace(".","").isEmpty()){
            return 0.0
        }
        return tv_curprice.text.toString().replace("Rp", "").replace(".","").toDouble()
    }

    override fun onClose(resultCode: Int) {
        // The launching intent is passed back unchanged as the result data.
        this.setResult(resultCode, this.intent)
        finish()
    }

    override fun onDateClicked(selectedDate: CalendarDay?, dateType: Int) {
        // The selection is stored before the fields are updated, so the next picker opens on it.
        presenter?.selectedDate = selectedDate
        // A null selection clears the matching field instead of formatting it.
        if(selectedDate == null) {
            if (dateType == 1) {
                et_start_date.text = ""
            }
            if (dateType == 2) {
                et_end_date.text = ""
            }
        } else {
            if (dateType == 1) {
                // The date's yyyy-MM-dd string is reformatted to day, full month name and year for
                // display.
                et_start_date.text = Helper.getDateFormat(this, selectedDate.date.toString(), "yyyy-MM-dd", "dd MMMM yyyy")
            }
            if (dateType == 2) {
                et_end_date.text = Helper.getDateFormat(this, selectedDate.date.toString(), "yyyy-MM-dd", "dd MMMM yyyy")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun openSingleDatePickerDialog(selectedDate: CalendarDay?, minSelectedDate: LocalDate?, maxSelectedDate: LocalDate?, dateType: Int) {
        val dialog = SingleDateDialog.newInstance()
        dialog.setData(selectedDate, minSelectedDate, maxSelectedDate, dateType)
        dialog.show(supportFragmentManager, "SingleDateDialog")
    }

    /**
     * Final price is price minus newdisc, both parsed from strings, for example 50000 minus 15000
     * shows 35000 in currency form.
     */
    override fun refreshData(newdisc: String, price: String) {
        tv_curdisc.text = Helper.convertToCurrency(newdisc)
        val finalPrice = price.toDouble() - newdisc.toDouble()
        tv_final_price.text = Helper.convertToCurrency(finalPrice)
    }

    override fun reloadData() {
        // The spinner is stopped later by setData, setList or showErrorMessage.
        sw_refresh.isRefreshing = true
        presenter?.loadData()
    }

    @SuppressLint("SetTextI18n")
    override fun setData(data: Product?) {
        hideLoadingDialog()
        sw_refresh.isRefreshing = false
        // A null product leaves the texts as they were, but the dialog and spinner are still
        // dismissed above. The !! calls assume a non-null product carries a name, selling price
        // and discount.
        if(data != null) {
            name.text = data.name_product!!.capitalize()
            tv_curprice.text = Helper.convertToCurrency(data.selling_price!!)
            tv_curdisc.text = Helper.convertToCurrency(data.discount!!)
            val finalPrice = data.selling_price!!.toDouble() - data.discount!!.toDouble()
            tv_final_price.text = Helper.convertToCurrency(finalPrice)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setFinalPrice(data: Double) {
        Log.i("DISC", data.toString())
        // Zero is shown as a plain 0 rather than passed to the currency formatter.
        if(data == 0.0) {
            et_newprice.text = "0"
        } else {
            et_newprice.text = Helper.convertToCurrency(data)
        }
    }

    override fun setList(list: List<Discount>) {
        sw_refresh.isRefreshing = false
        // Showing the list and hiding tv_error reverses any earlier error state.
        rv_list.visibility = View.VISIBLE
        tv_error.visibility = View.GONE

        adapter.clearAdapter()
        adapter.setItems(list)
    }

    /**
     * Loading indicators are always cleared first. Then session, maintenance and update codes
     * navigate away, no-internet shows a fixed string, and any other code shows the server
     * message.
     */
    override fun showErrorMessage(code: Int, msg: String) {
        hideLoadingDialog()
        sw_refresh.isRefreshing = false
        if (code == RestException.CODE_USER_NOT_FOUND) {
            restartLoginActivity()
        } else if (code == RestException.CODE_MAINTENANCE) {
            openMaintenanceActivity()
        } else if (code == RestException.CODE_UPDATE_APP) {
            openUpdateActivity()
        } else if (code == RestException.CODE_NO_INTERNET) {
            showToast(getString(R.string.error_no_internet))
        } else {
            toast(this, msg)
        }
    }

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        // Orientation is chosen from a shared constant and set before any views are wired.
        if (AppConstant.SCREEN_MODE == "Landscape") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Must run before onViewCreated and reloadData, since those lead to callbacks that touch
        // the views and adapter it sets up.
        renderView()

        presenter?.onViewCreated(intent)

        reloadData()
    }

    override fun createPresenter(): DiscountProductsPresenter {
        return DiscountProductsPresenter(this, this)
    }

    override fun createLayout(): Int {
        return R.layout.activity_product_discount
    }

}
