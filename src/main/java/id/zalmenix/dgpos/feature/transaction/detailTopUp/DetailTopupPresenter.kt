/*
 * Passes the invoice number from the intent to the interactor and forwards the deposit, or the
 * failure, to the view unchanged.
 */
package id.zalmenix.dgpos.feature.transaction.detailTopUp

import android.content.Context
import android.content.Intent
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.transaction.Deposit
import id.zalmenix.dgpos.models.transaction.TransactionRestModel

class DetailTopupPresenter(private val context: Context, private val view: DetailTopupContract.View) : BasePresenter<DetailTopupContract.View>(), DetailTopupContract.Presenter, DetailTopupContract.InteractorOutput {

    private val interactor = DetailTopupInteractor(this)
    private val restModel = TransactionRestModel(context)

    override fun onViewCreated(intent: Intent) {
        // A missing extra is passed on as a null invoice number.
        interactor.callGetDepositAPI(context, restModel, intent.getStringExtra("data"))
    }

    override fun onDestroy() {
        // Disposes the pending request so that no result reaches a closed screen.
        interactor.onDestroy()
    }

    override fun onSuccessGetDeposit(data: Deposit) {
        view.setData(data)
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showErrorMessage(code, message)
    }
}
