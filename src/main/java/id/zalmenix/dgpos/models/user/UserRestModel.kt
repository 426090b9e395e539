/*
 * Wraps the login and password-reset endpoints and schedules each call; none of them takes a
 * session token.
 */
package id.zalmenix.dgpos.models.user

import android.content.Context
import id.zalmenix.dgpos.models.Message
import id.zalmenix.dgpos.rest.RestClient
import id.zalmenix.dgpos.rest.RestModel
import io.reactivex.Observable

class UserRestModel(context: Context) : RestModel<UserRestInterface>(context) {

    override fun createRestInterface(): UserRestInterface =
        RestClient.getInstance()!!.createInterface(UserRestInterface::class.java)

    /**
     * The returned User carries the token and device id that later calls send.
     */
    fun login(email: String, password: String): Observable<User> =
        restInterface.login(email, password).schedule()

    fun forgot(email: String, outletCode: String): Observable<Message> =
        restInterface.forgot(email, outletCode).schedule()

    /**
     * The otp is the one-time code that forgot has the backend send.
     */
    fun reset(email: String, outletCode: String, otp: String, password: String): Observable<Message> =
        restInterface.reset(email, outletCode, otp, password).schedule()
}
