/*
 * Runs a two-step password reset screen whose checks are done by ForgotPresenter. In the first
 * step the trimmed email and outlet code go to onCheck. When the presenter calls openStep2Page,
 * the first layout is hidden, the second is shown, and the same send button is rebound to pass the
 * OTP and both new passwords to onCheckOTP. Each send shows a loading dialog first; showMessage
 * hides it and sends error codes to a login restart, the maintenance or update screens, or a
 * toast.
 */
package id.zalmenix.dgpos.feature.forgot

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.base.BaseActivity
import id.zalmenix.dgpos.feature.resent.ResentActivity
import id.zalmenix.dgpos.rest.entity.RestException
import id.zalmenix.dgpos.ui.ext.toast
import id.zalmenix.dgpos.utils.AppConstant

class ForgotActivity : BaseActivity<ForgotPresenter, ForgotContract.View>(),ForgotContract.View {

    override fun createPresenter(): ForgotPresenter = ForgotPresenter(this,this)

    override fun createLayout(): Int = R.layout.activity_forgot

    override fun startingUpActivity(savedInstanceState: Bundle?) {

        // The orientation comes from comparing a string constant with "Landscape"; any other value
        // gives portrait.
        requestedOrientation = if (AppConstant.SCREEN_MODE == "Landscape") {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        renderView()

        getPresenter()?.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()

    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.onDestroy()
    }

    override fun onClose(resultCode: Int) {
        // The activity's own launching intent is handed back as the result data, extras included.
        setResult(resultCode,intent)
        finish()
    }

    override fun openResentPage() {
        val intent = Intent(this, ResentActivity::class.java)
        // CLEAR_TOP closes any activities above an existing ResentActivity in this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun openStep2Page() {
        findViewById<LinearLayout>(R.id.lyt_step1).visibility  = View.GONE
        findViewById<LinearLayout>(R.id.lyt_step2).visibility  = View.VISIBLE

        // Using += builds a new array from the filters already on the field plus AllCaps, so
        // filters set in the layout are kept.
        findViewById<EditText>(R.id.et_otp).filters += InputFilter.AllCaps()

        // A view holds one click listener, so this replaces the step-one listener and the button
        // no longer calls onCheck.
        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {
            hideKeyboard()
            showLoadingDialog()
            val optCode = findViewById<EditText>(R.id.et_otp).text.toString().trim()
            val password = findViewById<EditText>(R.id.et_new_password).text.toString().trim()
            val password2 = findViewById<EditText>(R.id.et_new_password2).text.toString().trim()
            // The arguments go in the order new password, confirmation, then OTP, which differs
            // from the order the fields are read above.
            getPresenter()?.onCheckOTP(password,password2,optCode)
        }
    }

    override fun showMessage( code: Int, message: String?) {

       hideLoadingDialog()
        // The special codes are checked before the message, so for these codes any server message
        // is ignored; the no-internet case shows a string resource instead.
        if(code == RestException.CODE_USER_NOT_FOUND){
            restartLoginActivity()
        }else if(code == RestException.CODE_MAINTENANCE){
            openMaintenanceActivity()
        }else if(code == RestException.CODE_UPDATE_APP) {
            openUpdateActivity()
        }else if(code == RestException.CODE_NO_INTERNET) {
            val message = getString(R.string.error_no_internet)
            showToast(message)
        }else if (message != null) {
            toast(this, message)
        }
    }

    private fun renderView() {

        findViewById<EditText>(R.id.et_outletid).filters += InputFilter.AllCaps()

        findViewById<MaterialButton>(R.id.btn_send).setOnClickListener {
            hideKeyboard()
            showLoadingDialog()

            val email = findViewById<EditText>(R.id.et_email).text.toString().trim()
            val outlet_code  = findViewById<EditText>(R.id.et_outletid).text.toString().trim()

            getPresenter()?.onCheck(email,outlet_code)
        }

        findViewById<LinearLayout>(R.id.btn_resent).setOnClickListener { openResentPage() }
    }

    private fun setupToolbar() {
        this.supportActionBar?.apply {
            title = "Reset Password"
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            elevation = 0f
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Up closes the screen, and the item is still passed on to super.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
