/*
 * Shows a list of suppliers and returns the one the user taps to the calling screen as the result
 * extra "data". startingUpActivity sets the orientation, wires the list and refresh gesture, then
 * asks the presenter to start through onViewCreated. The presenter answers through setData,
 * showErrorMessage and showSuccessMessage, and each of these stops the refresh spinner.
 * Pull-to-refresh and an OK result from a child screen both go through reloadData, which clears
 * the list before calling loadSuppliers. Search text replaces the list with presenter results.
 */
package id.zalmenix.dgpos.feature.choose.supplier

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.models.supplier.Supplier
import id.zalmenix.dgpos.rest.entity.RestException
import id.zalmenix.dgpos.ui.EndlessRecyclerViewScrollListener
import id.zalmenix.dgpos.ui.ext.toast
import id.zalmenix.dgpos.utils.AppConstant
import kotlinx.android.synthetic.main.activity_choose_supplier.*

class ChooseSupplierActivity: BaseActivity<ChooseSupplierPresenter, ChooseSupplierContract.View>(), ChooseSupplierContract.View {

    // Assigned in renderView; the refresh listener reads it only when a gesture fires, which is
    // after renderView has finished.
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    val adapter = ChooseSupplierAdapter()

    override fun createPresenter(): ChooseSupplierPresenter = ChooseSupplierPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_choose_supplier

    override fun startingUpActivity(bundle: Bundle?) {
        // Any SCREEN_MODE value other than exactly "Landscape" gives portrait.
        requestedOrientation = if(AppConstant.SCREEN_MODE == "Landscape") ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        renderView()

        presenter?.onViewCreated()
    }

    private fun renderView() {
        sw_refresh.setOnRefreshListener {
            // The scroll listener's state is reset before the list is cleared and refilled.
            scrollListener.resetState()
            reloadData()
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            }

            override fun onFirstItemVisible(visible: Boolean) {
                // Pull-to-refresh is allowed only at the top of a non-empty list, so with an empty
                // adapter the gesture stays disabled even when scrolled to the top.
                sw_refresh.isEnabled = visible && adapter.itemCount > 0
            }
        }
        rv_list.addOnScrollListener(scrollListener)
        adapter.setCallback(object : ChooseSupplierAdapter.ItemClickCallback{
            override fun onClick(data: Supplier) {
                onSelected(data)
            }
        })
    }

    private fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.menu_choose_supplier)
        supportActionBar?.elevation = 0F
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child screen returning OK triggers a reload, whatever the request code.
        if (resultCode == RESULT_OK) {
            reloadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this@ChooseSupplierActivity.menuInflater.inflate(R.menu.menu_search, menu)

        val item = menu.findItem(R.id.action_search)
        val view = item.actionView as SearchView
        view.queryHint = getString(R.string.lbl_search_supplier)
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Search only once at least three characters are typed
                if (newText.length >= 3) {
                    adapter.clearAdapter()
                    sw_refresh.isRefreshing = true
                    // Shorter input sends nothing, so for "ab" the current list stays as it is.
                    presenter?.searchSupplier(newText)
                }
                return false
            }
        })

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                this@ChooseSupplierActivity.finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so the title and up button are applied again each time the
        // screen returns.
        setupToolbar()
    }

    override fun onSelected(data: Supplier) {
        val intent = this@ChooseSupplierActivity.intent
        // Reuses the starting intent, so the caller's own extras go back along with the chosen
        // supplier.
        intent.putExtra("data", data)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun reloadData() {
        sw_refresh.isRefreshing = true
        adapter.clearAdapter()
        presenter?.loadSuppliers()
    }

    override fun setData(list: MutableList<Supplier>) {
        // Stops both the loading dialog and the refresh spinner before the new items replace the
        // list.
        hideLoadingDialog()

        sw_refresh.isRefreshing = false
        adapter.setItems(list)
    }

    override fun showErrorMessage(code: Int, msg: String) {
        hideLoadingDialog()

        sw_refresh.isRefreshing = false
        // Session, maintenance and update codes leave for other screens; no internet shows a local
        // message, and any other code shows the message it came with.
        when {
            code == RestException.CODE_USER_NOT_FOUND -> {
                restartLoginActivity()
            }
            code == RestException.CODE_MAINTENANCE -> {
                openMaintenanceActivity()
            }
            code == RestException.CODE_UPDATE_APP -> {
                openUpdateActivity()
            }
            code == RestException.CODE_NO_INTERNET -> {
                showToast(getString(R.string.error_no_internet))
            }
            else -> {
                this@ChooseSupplierActivity.toast(this@ChooseSupplierActivity, msg)
            }
        }
    }

    override fun showSuccessMessage(s: String?) {
        hideLoadingDialog()

        sw_refresh.isRefreshing = false

        s?.let { Toast.makeText(this@ChooseSupplierActivity, it, Toast.LENGTH_SHORT).show() }
        // A success also refreshes the list so it reflects the change.
        reloadData()
    }

}
