/*
 * Connects the supplier screen to its interactor and serves as that interactor's output.
 * onViewCreated sends control back to the View's reloadData, which then calls loadSuppliers. Loads
 * and searches share one call and differ only in the keyword. Results reach the View unchanged.
 */
package id.zalmenix.dgpos.feature.choose.supplier

import android.content.Context
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.supplier.Supplier
import id.zalmenix.dgpos.models.supplier.SupplierRestModel

class ChooseSupplierPresenter(private val context: Context, private val view: ChooseSupplierContract.View) : BasePresenter<ChooseSupplierContract.View>(), ChooseSupplierContract.Presenter, ChooseSupplierContract.InteractorOutput {

    /**
     * Passing this makes the presenter receive the interactor's results.
     */
    private val interactor = ChooseSupplierInteractor(this)
    private val restModel = SupplierRestModel(context)

    override fun onViewCreated() {
        // Lets the View clear its list and show its spinner before the load begins.
        view.reloadData()
    }

    override fun loadSuppliers() {
        // A null keyword asks for every supplier.
        interactor.callGetSuppliersAPI(context, restModel, null)
    }

    override fun searchSupplier(keyword: String) {
        interactor.callGetSuppliersAPI(context, restModel, keyword)
    }

    override fun onDestroy() {
        interactor.onDestroy()
    }

    override fun onSuccessGetSuppliers(list: MutableList<Supplier>) {
        view.setData(list)
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showErrorMessage(code, message)
    }
}
