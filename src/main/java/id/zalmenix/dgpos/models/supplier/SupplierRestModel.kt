/*
 * Builds the supplier endpoints from the shared RestClient and schedules each call; token goes out
 * as the key parameter and userId as token_user.
 */
package id.zalmenix.dgpos.models.supplier

import android.content.Context
import id.zalmenix.dgpos.rest.RestClient
import id.zalmenix.dgpos.rest.RestModel
import io.reactivex.Observable

class SupplierRestModel(context: Context) : RestModel<SupplierRestInterface>(context) {

    override fun createRestInterface(): SupplierRestInterface =
        RestClient.getInstance()!!.createInterface(SupplierRestInterface::class.java)

    fun gets(token: String?, userId: String?, keyword: String?): Observable<List<Supplier>> =
        restInterface.gets(token, userId, keyword).schedule()
}
