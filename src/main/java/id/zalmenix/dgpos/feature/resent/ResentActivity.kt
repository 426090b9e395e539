package id.zalmenix.dgpos.feature.resent

import android.os.Bundle
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.forgot.ForgotContract
import id.zalmenix.dgpos.feature.forgot.ForgotPresenter

/**
 * Step 1 of the reset again, on its layout: the backend sends a new code, which replaces the old,
 * and the screen goes back to step 2.
 */
class ResentActivity : BaseActivity<ForgotPresenter, ForgotContract.View>(), ForgotContract.View {

    override fun createPresenter(): ForgotPresenter = ForgotPresenter(this, this)

    override fun createLayout(): Int = R.layout.activity_forgot

    override fun startingUpActivity(savedInstanceState: Bundle?) {
        supportActionBar?.title = "Send the code again"
        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {
            hideKeyboard()
            showLoadingDialog()
            val email = findViewById<EditText>(R.id.et_email).text.toString().trim()
            val outletCode = findViewById<EditText>(R.id.et_outletid).text.toString().trim()
            getPresenter()?.onCheck(email, outletCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

    override fun onClose(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun openResentPage() {}

    override fun openStep2Page() {
        finish()
    }

    override fun showMessage(code: Int, message: String?) {
        hideLoadingDialog()
        showError(code, message)
    }
}
