/*
 * The login button hides the keyboard, shows the loading dialog and hands the trimmed email and
 * the raw password to the presenter. The presenter answers with onClose or showMessage, and both
 * hide the dialog. Errors go through showError, so a session or maintenance code may move to
 * another screen.
 */
package id.zalmenix.dgpos.feature.login

import android.content.Intent
import android.os.Bundle
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.forgot.ForgotActivity
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginPresenter, LoginContract.View>(), LoginContract.View {

    override fun createPresenter(): LoginPresenter = LoginPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_login

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        btn_login.setOnClickListener {
            // The keyboard is hidden first so it does not cover the loading dialog.
            hideKeyboard()
            showLoadingDialog()
            // Only the email is trimmed; spaces in the password count.
            getPresenter()?.onLogin(et_email.text.toString().trim(), et_password.text.toString())
        }
        // Opens the password reset flow on top of this screen.
        tv_forgot.setOnClickListener { startActivity(Intent(this, ForgotActivity::class.java)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending login so its result is dropped.
        getPresenter()?.onDestroy()
    }

    override fun onClose(resultCode: Int) {
        // The dialog is hidden before finishing, so it does not outlive the screen.
        hideLoadingDialog()
        setResult(resultCode)
        finish()
    }

    override fun showMessage(code: Int, message: String?) {
        hideLoadingDialog()
        // Local checks pass code 0 with their own text.
        showError(code, message)
    }
}
