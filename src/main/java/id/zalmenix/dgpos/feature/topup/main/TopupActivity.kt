/*
 * Runs the customer deposit top-up screen, which holds a list of items waiting to be topped up and
 * a history of past deposits, and hands every user action to TopupPresenter. startingUpActivity
 * shows a loading dialog, wires the views in renderView, and only then calls the presenter's
 * onViewCreated, so presenter callbacks always find the adapters attached. The presenter answers
 * through the TopupContract.View methods, such as add, delete, setData, setNominalText and
 * showMessage. Child screens and date dialogs send their choices back through onActivityResult and
 * the dialog listener callbacks, and each choice is checked before it reaches the presenter.
 */
package id.zalmenix.dgpos.feature.topup.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prolificinteractive.materialcalendarview.CalendarDay

import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.choose.customer.ChooseCustomerActivity
import id.zalmenix.dgpos.feature.dialog.RangeDateDialog
import id.zalmenix.dgpos.feature.dialog.SingleDateDialog
import id.zalmenix.dgpos.feature.topup.add.AddActivity
import id.zalmenix.dgpos.feature.transaction.detailTopUp.DetailTopupActivity
import id.zalmenix.dgpos.models.customer.Customer
import id.zalmenix.dgpos.models.transaction.Deposit
import id.zalmenix.dgpos.models.transaction.RequestTopup
import id.zalmenix.dgpos.rest.entity.RestException
import id.zalmenix.dgpos.ui.EndlessRecyclerViewScrollListener
import id.zalmenix.dgpos.ui.ext.toast
import id.zalmenix.dgpos.utils.AppConstant
import id.zalmenix.dgpos.utils.Helper

import kotlinx.android.synthetic.main.activity_topup.*

import org.threeten.bp.LocalDate

class TopupActivity : BaseActivity<TopupPresenter,
        TopupContract.View>(),
        TopupContract.View,
        SingleDateDialog.Listener,
        RangeDateDialog.Listener {
    private val TAG = TopupActivity::class.java.simpleName

    /**
     * Request codes that tell the two child-screen results apart in onActivityResult.
     */
    private val CODE_OPEN_ADD_MANUAL = 1003
    private val CODE_OPEN_CHOOSE_CUSTOMER = 1005

    /**
     * Assigned in renderView. The refresh listener reads it, which works because that listener
     * only fires on a user swipe after renderView has finished.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * adapter holds the pending RequestTopup.Barang items for rv_list. adapterList holds the
     * Deposit history for rv_list_deposit.
     */
    private val adapter = TopupAdapter()
    private val adapterList = TopupListAdapter()

    /**
     * Clears only the deposit history, not the pending items.
     */
    @SuppressLint("SetTextI18n")
    private fun emptyData() {
        adapterList.clearAdapter()
    }

    /**
     * Both branches need RESULT_OK. A missing intent, a missing "data" extra, or a null id each
     * ends in a toast, and only an object with an id reaches the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_OPEN_ADD_MANUAL && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(data.getSerializableExtra("data") != null) {
                    // The cast assumes AddActivity returns a RequestTopup.Barang; an extra of any
                    // other type throws ClassCastException here.
                    val obj = data.getSerializableExtra("data") as RequestTopup.Barang
                    if(obj.id == null) {
                        toast(this, "Data tidak ditemukan")
                    } else {
                        getPresenter()?.add(obj)
                    }
                } else {
                    toast(this, "Data tidak ditemukan")
                }
            } else {
                toast(this, "Data tidak ditemukan")
            }
        }

        // Same checks for the customer picker, which uses id_customer as the required field.
        if (requestCode == CODE_OPEN_CHOOSE_CUSTOMER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(data.getSerializableExtra("data") != null) {
                    val obj = data.getSerializableExtra("data") as Customer
                    if(obj.id_customer == null) {
                        toast(this, "Data not found")
                    } else {
                        getPresenter()?.updateCustomer(obj)
                    }
                } else {
                    toast(this, "Data not found")
                }
            } else {
                toast(this, "Data not found")
            }
        }
    }

    /**
     * menu_add supplies action_add, which onOptionsItemSelected routes to openAddPage.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stores the date in the presenter first, so a null date clears both the presenter value and
     * the text field. LocalDate.toString gives a yyyy-MM-dd value, which is reformatted as day,
     * full month name and year.
     */
    override fun onDateClicked(date: CalendarDay?, index: Int) {
        getPresenter()?.selectedDate = date

        if (date == null) {
            et_date.setText("")
        } else {
            et_date.setText(Helper.getDateFormat(this, date.date.toString(), "yyyy-MM-dd", "dd MMMM yyyy"))
        }
    }

    /**
     * index is ignored. The history is cleared and the spinner started before the presenter
     * reloads with the new start and end and an empty first argument.
     */
    override fun onDateRangeClicked(start: CalendarDay?, end: CalendarDay?, index: Int) {
        sw_refresh.isRefreshing = true
        emptyData()
        getPresenter()?.onChangeDate("", start, end)
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

    /**
     * Both handled items still fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_add -> {
                openAddPage()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Toolbar settings are applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun add(data: RequestTopup.Barang) {
        adapter.addItem(data)
    }

    override fun openAddPage() {
        startActivityForResult(Intent(this, AddActivity::class.java), CODE_OPEN_ADD_MANUAL)
    }

    override fun openChooseCustomer() {
        startActivityForResult(Intent(this, ChooseCustomerActivity::class.java), CODE_OPEN_CHOOSE_CUSTOMER)
    }

    override fun openDetail(id: String) {
        val intent = Intent(this, DetailTopupActivity::class.java)
        intent.putExtra("data", id)
        startActivity(intent)
    }

    /**
     * The range dialog opens with no preselection (null), bounded by the presenter's today,
     * firstDate and lastDate. It is given type -1.
     */
    override fun openFilterDateDialog() {
        val dateDialog = RangeDateDialog.newInstance()
        dateDialog.setType(-1)
        dateDialog.setData(
                null,
                getPresenter()?.today?.date,
                getPresenter()?.firstDate,
                getPresenter()?.lastDate
        )
        dateDialog.show(supportFragmentManager, "FilterDateDialog")
    }

    /**
     * The code parameter is not forwarded; the dialog always receives -1 as its index.
     */
    override fun openSingleDatePickerDialog(
            selectedDate: CalendarDay?,
            firstDate: LocalDate?,
            lastDate: LocalDate?,
            code: Int
    ) {
        val singleDateDialog = SingleDateDialog.newInstance()
        singleDateDialog.setData(
                selectedDate,
                firstDate,
                lastDate,
                -1
        )
        singleDateDialog.show(supportFragmentManager, "SingleDateDialog")
    }

    /**
     * Not cancelable, so the user has to press OK, which dismisses the dialog and reloads the
     * whole screen.
     */
    override fun openSuccessPage() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Berhasil")
        alertDialogBuilder.setMessage("Topup Deposit tersimpan.")
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("OK") { p0, _ ->
            p0.dismiss()
            reloadPage()
        }
        alertDialogBuilder.show()
    }

    /**
     * Clears the history and switches to the error layout before loading. showContentView has to
     * be called later to bring the content back.
     */
    override fun reloadData() {
        sw_refresh.isRefreshing = true
        adapterList.clearAdapter()
        showErrorView("")
        getPresenter()?.loadDepositList()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen in
     * the task.
     */
    override fun reloadPage() {
        val intent = Intent(this, TopupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Every field is reset and the delete button hidden first, so passing null fully clears the
     * customer.
     */
    override fun setCustomerName(customer: Customer?) {
        et_customer.text = ""
        et_balance.text = ""
        btn_delete_customer.visibility = View.GONE
        if (customer != null) {
            et_customer.text = customer.name_customer
            btn_delete_customer.visibility = View.VISIBLE
        }

        if (customer != null) {
            // A customer with a null balance throws here.
            val balance: String = customer.balance!!

            val balanceText: String = Helper.convertToCurrency(balance)
            et_balance.text = balanceText
        }
    }

    /**
     * Stops the loading dialog and spinner, then replaces the history with the new list.
     */
    override fun setData(list: List<Deposit>) {
        hideLoadingDialog()
        adapterList.clearAdapter()
        sw_refresh.isRefreshing = false
        rv_list_deposit.visibility = View.VISIBLE
        adapterList.setItems(list)
    }

    /**
     * tv_total is read back by getTotalValue, so nominal must keep the "Rp" and dot-grouped format
     * it parses.
     */
    override fun setNominalText(
            count: String,
            nominal: String
    ) {

        tv_number.text = count
        tv_total.text = nominal
    }

    override fun showContentView() {
        ll_content.visibility = View.VISIBLE
        ll_error.visibility = View.GONE
    }

    /**
     * Session, maintenance and update codes leave the screen. Any other code hides the pending
     * list (rv_list), and msg is not used.
     */
    override fun showErrorMessage(code: Int, msg: String) {
        sw_refresh.isRefreshing = false
        when (code) {
            RestException.CODE_USER_NOT_FOUND -> {
                restartLoginActivity()
            }
            RestException.CODE_MAINTENANCE -> {
                openMaintenanceActivity()
            }
            RestException.CODE_UPDATE_APP -> {
                openUpdateActivity()
            }
            RestException.CODE_NO_INTERNET -> {
                showToast(getString(R.string.error_no_internet))
            }
            else -> {
                rv_list.visibility = View.GONE
            }
        }
    }

    /**
     * err is unused. The swipe layout stays visible so the user can still pull to retry from the
     * error state.
     */
    override fun showErrorView(err: String) {
        ll_content.visibility = View.GONE
        sw_refresh.visibility = View.VISIBLE
        ll_error.visibility = View.VISIBLE
    }

    /**
     * Same routing as showErrorMessage, except that other codes toast msg when it is not null.
     */
    override fun showMessage(code: Int, msg: String?) {
        hideLoadingDialog()
        sw_refresh.isRefreshing = false
        when (code) {
            RestException.CODE_USER_NOT_FOUND -> {
                restartLoginActivity()
            }
            RestException.CODE_MAINTENANCE -> {
                openMaintenanceActivity()
            }
            RestException.CODE_UPDATE_APP -> {
                openUpdateActivity()
            }
            RestException.CODE_NO_INTERNET -> {
                showToast(getString(R.string.error_no_internet))
            }
            else -> {
                msg?.let { toast(this, it) }
            }
        }
    }

    /**
     * Orientation comes from AppConstant.SCREEN_MODE; any value other than "Landscape" gives
     * portrait.
     */
    override fun startingUpActivity(savedInstanceState: Bundle?) {
        if (AppConstant.SCREEN_MODE == "Landscape") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        showLoadingDialog()
        renderView()
        getPresenter()?.onViewCreated()
    }

    override fun createLayout(): Int = R.layout.activity_topup

    /**
     * The activity is passed twice to the presenter's constructor.
     */
    override fun createPresenter(): TopupPresenter = TopupPresenter(this, this)

    override fun delete(index: Int) {
        adapter.deleteItem(index)
    }

    override fun getTotalValue(): Double {
        val total = tv_total.text.toString()
            .replace("Rp", "")
            .replace(".", "")
        if (total.isBlank() || total.isEmpty()) {
            return 0.0
        } else {
            return total.toDouble()
        }
    }

    private fun renderView() {
         sw_refresh.isRefreshing = false
        // Resets the endless-scroll state before reloading, so the listener does not keep counts
        // from the previous list.
        sw_refresh.setOnRefreshListener {
            scrollListener.resetState()
            reloadData()
        }

        val layoutManager = LinearLayoutManager(this)

        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        // A delete goes through the presenter, which can then call back delete(index) to remove
        // the row.
        adapter.setCallback(object : TopupAdapter.ItemClickCallback {
            override fun onDelete(data: RequestTopup.Barang, index: Int) {
                getPresenter()?.delete(data, index)
            }
        })

        val layoutManagerList = LinearLayoutManager(this)

        rv_list_deposit.layoutManager = layoutManagerList
        rv_list_deposit.adapter = adapterList
        adapterList.setCallback(object : TopupListAdapter.ItemClickCallback {
            override fun onClick(data: Deposit) {
                // no_invoice is the id DetailTopupActivity receives; a deposit without one throws
                // here.
                openDetail(data.no_invoice!!)
            }
        })

        // Swipe-to-refresh is enabled only while the first history row is visible and the list has
        // items, so an empty list keeps it disabled until a later scroll event turns it back on.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManagerList) {
            override fun onFirstItemVisible(isFirstItemVisible: Boolean) {
                sw_refresh.isEnabled = isFirstItemVisible && adapterList.itemCount > 0
            }

            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Paging is not used for this list
            }
        }
        rv_list_deposit.addOnScrollListener(scrollListener)
        btn_filter.setOnClickListener { openFilterDateDialog() }

        // No lower bound and today as the last date, so later dates cannot be set through this
        // picker. The current selection is shown preselected.
        btn_date.setOnClickListener {
            val today: LocalDate = LocalDate.now()
            openSingleDatePickerDialog(getPresenter()?.selectedDate, null ,today, AppConstant.Code.CODE_FILTER_DATE_SELL)
        }

        et_customer.setOnClickListener {
            openChooseCustomer()
        }

        // Passing null through the presenter clears the customer, which ends in
        // setCustomerName(null).
        btn_delete_customer.setOnClickListener {
            getPresenter()?.updateCustomer(null)
        }

        // The loading dialog stays up until a presenter callback, such as showMessage or setData,
        // hides it.
        btn_bayar.setOnClickListener {
            showLoadingDialog()
            getPresenter()?.check()
        }
    }

    /**
     * supportActionBar can be null, in which case nothing is set.
     */
    private fun setupToolbar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "Deposit Customer"
            elevation = 0f
        }
    }
}
