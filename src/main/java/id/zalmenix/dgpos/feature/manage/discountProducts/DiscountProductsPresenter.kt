/*
 * Drives the product discount screen: it takes the product from the opening intent, checks the
 * form, saves a new discount and loads the product's discount history. Calls go from the view to
 * this presenter, on to DiscountProductsInteractor, and come back through the InteractorOutput
 * methods, which update the view. The discount typed in onCheck is held until onSuccessAdd applies
 * it to the product, so a success reports the value of the latest check.
 */
package id.zalmenix.dgpos.feature.manage.discountProducts

import android.content.Context
import android.content.Intent
import com.prolificinteractive.materialcalendarview.CalendarDay
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.discount.Discount
import id.zalmenix.dgpos.models.discount.DiscountRestModel
import id.zalmenix.dgpos.models.product.Product
import id.zalmenix.dgpos.utils.Helper

class DiscountProductsPresenter(private val context: Context, private val view: DiscountProductsContract.View) : BasePresenter<DiscountProductsContract.View>(), DiscountProductsContract.Presenter, DiscountProductsContract.InteractorOutput {

    private val interactor = DiscountProductsInteractor(this)
    private val restModel = DiscountRestModel(context)

    private var product: Product? = null
    private var selectedDate: CalendarDay? = null
    private var newDiscount = ""

    override fun onViewCreated(intent: Intent) {
        // A missing extra gives a null product, and the product id and price passed on later are
        // then null.
        product = intent.getSerializableExtra("data") as Product?
        view.setData(product)
    }

    override fun onDestroy() {
        interactor.onDestroy()
    }

    override fun getSelectedDate(): CalendarDay? = selectedDate

    override fun setSelectedDate(selectedDate: CalendarDay?) {
        this.selectedDate = selectedDate
    }

    /**
     * The dates come as shown, "dd MMMM yyyy", and go to the backend as yyyy-MM-dd.
     */
    override fun onCheck(info: String, eff_date: String, end_date: String, discount: String) {
        // All four fields must be filled; otherwise the message is shown with code 0 and nothing
        // is sent.
        if (info.isEmpty() || eff_date.isEmpty() || end_date.isEmpty() || discount.isEmpty()) {
            view.showErrorMessage(0, "Please fill in the discount, both dates and the note")
            return
        }
        newDiscount = discount
        val from = Helper.getDateFormat(context, eff_date, "dd MMMM yyyy", "yyyy-MM-dd")
        val until = Helper.getDateFormat(context, end_date, "dd MMMM yyyy", "yyyy-MM-dd")
        interactor.callSaveDiscProduct(context, restModel, product?.id_product, product?.selling_price, discount, from, until, info)
    }

    override fun loadData() {
        interactor.callGetDiscHsAPI(context, restModel, product?.id_product)
    }

    override fun calcFinalPrice() {
        // Works from the view's own fields, e.g. a sell price of 50000 and a discount of 5000 give
        // 45000.
        view.setFinalPrice(view.getSellPrice() - view.getDiscPrice())
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showErrorMessage(code, message)
    }

    /**
     * The saved discount becomes the product's current one.
     */
    override fun onSuccessAdd(m: String?) {
        product?.discount = newDiscount
        // A product with no selling price is shown with a price of "0".
        view.refreshData(newDiscount, product?.selling_price ?: "0")
        view.showErrorMessage(0, m ?: "")
        view.reloadData()
    }

    override fun onSuccessGetHistory(listDisc: List<Discount>) {
        view.setList(listDisc)
    }
}
