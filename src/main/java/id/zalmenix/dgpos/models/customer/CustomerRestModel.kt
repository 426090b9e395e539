/*
 * Builds the customer endpoints from the shared RestClient and schedules each call; token goes out
 * as the key parameter and userId as token_user.
 */
package id.zalmenix.dgpos.models.customer

import android.content.Context
import id.zalmenix.dgpos.rest.RestClient
import id.zalmenix.dgpos.rest.RestModel
import io.reactivex.Observable

class CustomerRestModel(context: Context) : RestModel<CustomerRestInterface>(context) {

    override fun createRestInterface(): CustomerRestInterface =
        RestClient.getInstance()!!.createInterface(CustomerRestInterface::class.java)

    fun gets(token: String?, userId: String?, keyword: String?): Observable<List<Customer>> =
        restInterface.gets(token, userId, keyword).schedule()
}
