/*
 * Wraps the deposit endpoints: it builds them from the shared RestClient and passes each call
 * through schedule(). Here the parameters are nullable, so callers may pass a null token, device
 * id, date or invoice number, and Retrofit leaves a null query parameter out of the URL.
 */
package id.zalmenix.dgpos.models.transaction

import android.content.Context
import id.zalmenix.dgpos.models.Message
import id.zalmenix.dgpos.rest.RestClient
import id.zalmenix.dgpos.rest.RestModel
import io.reactivex.Observable

class TransactionRestModel(context: Context) : RestModel<TransactionRestInterface>(context) {

    override fun createRestInterface(): TransactionRestInterface =
        RestClient.getInstance()!!.createInterface(TransactionRestInterface::class.java)

    fun getDeposits(token: String?, userId: String?, startDate: String?, endDate: String?): Observable<List<Deposit>> =
        restInterface.getDeposits(token, userId, startDate, endDate).schedule()

    fun topup(token: String?, userId: String?, request: RequestTopup): Observable<Message> =
        restInterface.topup(token, userId, request).schedule()

    fun getDeposit(token: String?, userId: String?, noInvoice: String?): Observable<Deposit> =
        restInterface.getDeposit(token, userId, noInvoice).schedule()
}
