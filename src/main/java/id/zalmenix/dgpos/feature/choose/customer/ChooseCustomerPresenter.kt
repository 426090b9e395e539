/*
 * Stands between the customer screen and the interactor, and is itself the interactor's output. A
 * full load passes a null keyword and a search passes the typed text to the same call. Results and
 * failures go straight to the View without change.
 */
package id.zalmenix.dgpos.feature.choose.customer

import android.content.Context
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.customer.Customer
import id.zalmenix.dgpos.models.customer.CustomerRestModel

class ChooseCustomerPresenter(private val context: Context, private val view: ChooseCustomerContract.View) : BasePresenter<ChooseCustomerContract.View>(), ChooseCustomerContract.Presenter, ChooseCustomerContract.InteractorOutput {

    /**
     * Passing this makes the presenter receive the interactor's results.
     */
    private val interactor = ChooseCustomerInteractor(this)
    private val restModel = CustomerRestModel(context)

    override fun loadCustomers() {
        // A null keyword asks for every customer.
        interactor.callGetCustomersAPI(context, restModel, null)
    }

    override fun searchCustomer(keyword: String) {
        interactor.callGetCustomersAPI(context, restModel, keyword)
    }

    override fun onDestroy() {
        // After this the interactor's disposable is spent, so the presenter cannot be reused.
        interactor.onDestroy()
    }

    override fun onSuccessGetCustomers(list: List<Customer>) {
        view.setData(list)
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showErrorMessage(code, message)
    }
}
