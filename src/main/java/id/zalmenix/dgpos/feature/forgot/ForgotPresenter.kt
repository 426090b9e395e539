/*
 * Step 1 checks that both fields are filled, keeps them and asks for a code; on success the View
 * opens step 2. Step 2 checks the code and the password pair, then sends them with the kept step 1
 * values. Success shows the reply and closes with RESULT_OK. Every failure, local or remote, goes
 * to the View's showMessage.
 */
package id.zalmenix.dgpos.feature.forgot

import android.app.Activity
import android.content.Context
import id.zalmenix.dgpos.base.BasePresenter
import id.zalmenix.dgpos.models.user.UserRestModel

/**
 * Keeps the email and outlet code of step 1 for step 2.
 */
class ForgotPresenter(context: Context, private val view: ForgotContract.View) : BasePresenter<ForgotContract.View>(), ForgotContract.Presenter, ForgotContract.InteractorOutput {

    private val interactor = ForgotInteractor(this)
    private val restModel = UserRestModel(context)

    /**
     * Empty until onCheck passes its check, so step 2 before step 1 would send empty values.
     */
    private var email = ""
    private var outletCode = ""

    override fun onViewCreated() {}

    override fun onCheck(email: String, outletCode: String) {
        // Either field empty stops here, and nothing is sent.
        if (email.isEmpty() || outletCode.isEmpty()) {
            view.showMessage(0, "Please fill in the email and outlet code")
            return
        }
        // Stored before the request, so a failed request still replaces the earlier values.
        this.email = email
        this.outletCode = outletCode
        interactor.callForgotAPI(restModel, email, outletCode)
    }

    override fun onCheckOTP(password: String, password2: String, otp: String) {
        when {
            // Missing fields are checked before the match: "abc", "abd" and a code give the
            // not-the-same message.
            password.isEmpty() || password2.isEmpty() || otp.isEmpty() -> view.showMessage(0, "Please fill in the code and the new password twice")
            password != password2 -> view.showMessage(0, "The two passwords are not the same")
            else -> interactor.callResetAPI(restModel, email, outletCode, otp, password)
        }
    }

    override fun onDestroy() {
        interactor.onDestroy()
    }

    override fun onSuccessForgot(message: String?) {
        // The reply's message may be null, and is shown as it came.
        view.showMessage(0, message)
        // Step 2 opens only after the server accepted step 1.
        view.openStep2Page()
    }

    override fun onSuccessReset(message: String?) {
        view.showMessage(0, message)
        // RESULT_OK tells the caller the password was reset.
        view.onClose(Activity.RESULT_OK)
    }

    override fun onFailedAPI(code: Int, message: String) {
        view.showMessage(code, message)
    }
}
