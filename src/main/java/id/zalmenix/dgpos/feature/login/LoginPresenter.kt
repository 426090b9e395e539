/*
 * Checks the fields and sends the login through the interactor. On success it stores the token and
 * device id, then closes the View with RESULT_OK. Failures reach the View unchanged.
 */
package id.zalmenix.dgpos.feature.login

import android.app.Activity
import android.content.Context
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.user.User
import id.zalmenix.dgpos.models.user.UserRestModel
import id.zalmenix.dgpos.utils.AppSession

class LoginPresenter(private val context: Context, private val view: LoginContract.View) : BasePresenter<LoginContract.View>(), LoginContract.Presenter, LoginContract.InteractorOutput {

    private val interactor = LoginInteractor(this)
    private val restModel = UserRestModel(context)

    override fun onLogin(email: String, password: String) {
        // Either field empty stops here with a local message, and no request is sent.
        if (email.isEmpty() || password.isEmpty()) {
            view.showMessage(0, "Please fill in the email and password")
            return
        }
        interactor.callLoginAPI(restModel, email, password)
    }

    override fun onDestroy() {
        interactor.onDestroy()
    }

    /**
     * The session is kept for every later call.
     */
    override fun onSuccessLogin(user: User) {
        // Stored before the View closes, so the session interactors that read getToken and
        // getUserDeviceID find it on their next call.
        AppSession().save(context, user.token, user.user_device_id)
        // RESULT_OK tells the caller that sign-in succeeded.
        view.onClose(Activity.RESULT_OK)
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showMessage(code, message)
    }
}
