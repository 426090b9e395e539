/*
 * Holds the top-up being built, its customer, rows and date, along with the date range of the
 * deposit list. Rows are kept both here and in the view: add and delete change both, then
 * setNominal redraws the count and sum. check refuses an incomplete top-up and otherwise sends it
 * through TopupInteractor, whose results come back through the InteractorOutput methods.
 */
package id.zalmenix.dgpos.feature.topup.main

import android.content.Context
import com.prolificinteractive.materialcalendarview.CalendarDay
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.customer.Customer
import id.zalmenix.dgpos.models.transaction.Deposit
import id.zalmenix.dgpos.models.transaction.RequestTopup
import id.zalmenix.dgpos.models.transaction.TransactionRestModel
import id.zalmenix.dgpos.utils.Helper

/**
 * The deposits are listed from the first of this month to today until another range is chosen.
 */
class TopupPresenter(private val context: Context, private val view: TopupContract.View) : BasePresenter<TopupContract.View>(), TopupContract.Presenter, TopupContract.InteractorOutput {

    private val interactor = TopupInteractor(this)
    private val restModel = TransactionRestModel(context)

    /**
     * The top-up's date; check refuses to send while it is null.
     */
    var selectedDate: CalendarDay? = null
    /**
     * Fixed when the presenter is made, so it does not move on past midnight.
     */
    val today: CalendarDay = CalendarDay.today()
    /**
     * withDayOfMonth(1) keeps today's month and year and sets the day to 1.
     */
    var firstDate: CalendarDay? = CalendarDay.from(today.date.withDayOfMonth(1))
    var lastDate: CalendarDay? = today

    private var customer: Customer? = null
    private val items = ArrayList<RequestTopup.Barang>()

    override fun onViewCreated() {
        setNominal()
        view.reloadData()
    }

    override fun loadDepositList() {
        // LocalDate's text form is yyyy-MM-dd; a null bound is passed on as null.
        interactor.callGetDepositsAPI(context, restModel, firstDate?.date?.toString(), lastDate?.date?.toString())
    }

    override fun onChangeDate(type: String, firstDate: CalendarDay?, lastDate: CalendarDay?) {
        this.firstDate = firstDate
        this.lastDate = lastDate
        loadDepositList()
    }

    override fun updateCustomer(customer: Customer?) {
        this.customer = customer
        view.setCustomerName(customer)
    }

    override fun add(data: RequestTopup.Barang) {
        items.add(data)
        view.add(data)
        setNominal()
    }

    override fun delete(data: RequestTopup.Barang, index: Int) {
        // Removes this exact object, since rows have no equals of their own, and the view drops
        // the row at the given position.
        items.remove(data)
        view.delete(index)
        setNominal()
    }

    private fun setNominal() {
        // E.g. rows of "150000" and "25000" give "2 items" and the currency form of 175000.0.
        view.setNominalText("${items.size} items", Helper.convertToCurrency(items.sumOf { it.nominal!!.toDouble() }))
    }

    override fun check() {
        // Only the first missing part is reported, checked in the order customer, rows, date.
        val refusal = when {
            customer == null -> "Please choose a customer"
            items.isEmpty() -> "Please add a top-up"
            selectedDate == null -> "Please choose the date"
            else -> null
        }
        if (refusal != null) {
            view.showMessage(0, refusal)
            return
        }
        val request = RequestTopup()
        request.id_customer = customer?.id_customer
        request.date = selectedDate?.date.toString()
        // The total is read back from the view rather than summed here.
        request.total = view.getTotalValue()
        // The request holds this same list, not a copy.
        request.items = items
        interactor.callTopupAPI(context, restModel, request)
    }

    override fun onDestroy() {
        interactor.onDestroy()
    }

    override fun onSuccessGetDeposits(list: List<Deposit>) {
        view.setData(list)
        view.showContentView()
    }

    override fun onFailedGetDeposits(code: Int, message: String) {
        view.showErrorMessage(code, message)
    }

    override fun onSuccessTopup(message: String?) {
        view.showMessage(0, message)
        view.openSuccessPage()
    }

    override fun onFailedTopup(code: Int, message: String) {
        view.showMessage(code, message)
    }
}
