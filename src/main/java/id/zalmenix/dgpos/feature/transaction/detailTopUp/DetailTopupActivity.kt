/*
 * Shows one deposit on the list-row layout, so its fields read as they do in the deposit list. The
 * presenter loads the deposit named by the intent and answers with setData or showErrorMessage.
 * Each of these hides the loading dialog that startingUpActivity opened.
 */
package id.zalmenix.dgpos.feature.transaction.detailTopUp

import android.os.Bundle
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.models.transaction.Deposit
import id.zalmenix.dgpos.utils.Helper
import kotlinx.android.synthetic.main.item_list_1.*

/**
 * Shows the deposit whose invoice number comes under "data", as its row in the list shows it.
 */
class DetailTopupActivity : BaseActivity<DetailTopupPresenter, DetailTopupContract.View>(), DetailTopupContract.View {

    override fun createPresenter(): DetailTopupPresenter = DetailTopupPresenter(this, this)

    override fun createLayout(): Int = R.layout.item_list_1

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        supportActionBar?.title = "Deposit Detail"
        showLoadingDialog()
        getPresenter()?.onViewCreated(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending request along with the screen.
        getPresenter()?.onDestroy()
    }

    override fun setData(data: Deposit) {
        hideLoadingDialog()
        tv_name.text = data.no_invoice
        tv_info.text = "${data.name_customer}, ${data.date}"
        // A missing total is shown as the currency form of "0".
        tv_price.text = Helper.convertToCurrency(data.total ?: "0")
    }

    override fun showErrorMessage(code: Int, msg: String) {
        hideLoadingDialog()
        showError(code, msg)
    }
}
