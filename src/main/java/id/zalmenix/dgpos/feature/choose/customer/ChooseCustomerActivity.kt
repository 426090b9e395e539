/*
 * Setup wires the refresh gesture, the list and the tap callback, then calls reloadData for the
 * full list. Search text and pull-to-refresh both clear the list, turn the spinner on and ask the
 * presenter for data. The presenter answers with setData or showErrorMessage, and each of these
 * stops the spinner. A tapped customer becomes the Activity result.
 */
package id.zalmenix.dgpos.feature.choose.customer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.models.customer.Customer
import kotlinx.android.synthetic.main.activity_choose_supplier.*

/**
 * Lists the customers, searches them from three letters on, and returns the tapped one under
 * "data".
 */
class ChooseCustomerActivity : BaseActivity<ChooseCustomerPresenter, ChooseCustomerContract.View>(), ChooseCustomerContract.View {

    // Created with the Activity, so it already exists when setup attaches it to the list.
    private val adapter = ChooseCustomerAdapter()

    override fun createPresenter(): ChooseCustomerPresenter = ChooseCustomerPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_choose_supplier

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        supportActionBar?.title = "Choose Customer"
        // Pull-to-refresh asks for the full list again, with no keyword, dropping any search
        // results.
        sw_refresh.setOnRefreshListener { reloadData() }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        adapter.setCallback(object : ChooseCustomerAdapter.ItemClickCallback {
            override fun onClick(data: Customer) {
                onSelected(data)
            }
        })
        // The first load, so the screen opens with the full list.
        reloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val view = menu.findItem(R.id.action_search).actionView as SearchView
        view.queryHint = "Search customer"
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to SearchView's default handling.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Shorter text makes no call and keeps the rows already shown: "ab" does nothing,
                // "abc" searches.
                if (newText.length >= 3) {
                    // Cleared first so old rows do not sit beside the new results while the call
                    // runs.
                    adapter.clearAdapter()
                    sw_refresh.isRefreshing = true
                    getPresenter()?.searchCustomer(newText)
                }
                return false
            }
        })
        // True so the search menu is shown.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's pending calls, so their results are dropped after the screen is
        // gone.
        getPresenter()?.onDestroy()
    }

    override fun onSelected(data: Customer) {
        // putExtra takes the Customer only because it is Parcelable or Serializable; the caller
        // reads it back under "data".
        setResult(RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    override fun reloadData() {
        sw_refresh.isRefreshing = true
        adapter.clearAdapter()
        getPresenter()?.loadCustomers()
    }

    override fun setData(list: List<Customer>) {
        // Each answer, data or error, turns the spinner off.
        sw_refresh.isRefreshing = false
        adapter.setItems(list)
    }

    override fun showErrorMessage(code: Int, msg: String) {
        sw_refresh.isRefreshing = false
        showError(code, msg)
    }
}
