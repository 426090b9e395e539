/*
 * Reuses the forgot-password presenter and layout to ask for a new code. The send button hides the
 * keyboard and shows a loading dialog before the presenter checks the trimmed email and outlet id.
 * showMessage hides that dialog again, while openStep2Page and onClose close the screen.
 */
package id.zalmenix.dgpos.feature.resent

import android.os.Bundle
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.forgot.ForgotContract
import id.zalmenix.dgpos.feature.forgot.ForgotPresenter
import kotlinx.android.synthetic.main.activity_forgot.*

/**
 * Step 1 of the reset again, on its layout: the backend sends a new code, which replaces the old,
 * and the screen goes back to step 2.
 */
class ResentActivity : BaseActivity<ForgotPresenter, ForgotContract.View>(), ForgotContract.View {

    override fun createPresenter(): ForgotPresenter = ForgotPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_forgot

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        supportActionBar?.title = "Send the code again"
        btn_send.setOnClickListener {
            hideKeyboard()
            showLoadingDialog()
            getPresenter()?.onCheck(et_email.text.toString().trim(), et_outletid.text.toString().trim())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter stop its work once the screen is closing.
        getPresenter()?.onDestroy()
    }

    override fun onClose(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    // Left empty, since this screen is itself the page to open.
    override fun openResentPage() {}

    override fun openStep2Page() {
        finish()
    }

    override fun showMessage(code: Int, message: String?) {
        hideLoadingDialog()
        showError(code, message)
    }
}
