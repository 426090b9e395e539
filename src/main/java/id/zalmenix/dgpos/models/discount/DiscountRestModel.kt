/*
 * Wraps the discount endpoints and schedules each call. Every parameter is a non-null String, so
 * Kotlin callers must supply all of them; token is sent as key and userId as token_user.
 */
package id.zalmenix.dgpos.models.discount

import android.content.Context
import id.zalmenix.dgpos.models.Message
import id.zalmenix.dgpos.rest.RestClient
import id.zalmenix.dgpos.rest.RestModel
import io.reactivex.Observable

class DiscountRestModel(context: Context) : RestModel<DiscountRestInterface>(context) {

    override fun createRestInterface(): DiscountRestInterface =
        RestClient.getInstance()!!.createInterface(DiscountRestInterface::class.java)

    /**
     * The arguments go out in the same order as the endpoint's fields.
     */
    fun addDiscProd(token: String, userId: String, prodID: String, price: String, discountValue: String, fromDate: String, untilDate: String, info: String): Observable<Message> =
        restInterface.addDiscProd(token, userId, prodID, price, discountValue, fromDate, untilDate, info).schedule()

    fun getProductsDiscHs(token: String, userId: String, prodID: String): Observable<List<Discount>> =
        restInterface.getProductsDiscHs(token, userId, prodID).schedule()
}
