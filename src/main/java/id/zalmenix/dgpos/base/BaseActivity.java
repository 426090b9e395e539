/*
 * Subclasses supply the layout, the presenter and a setup step, and onCreate calls them in that
 * order. Feature screens send presenter results back through showLoadingDialog, hideLoadingDialog,
 * showToast and showError. An error can close the screen in two ways. A session code clears the
 * stored session and restarts sign-in in a fresh task. Maintenance and update codes open
 * MaintenanceActivity with a fixed message and finish the current screen.
 */
package id.zalmenix.dgpos.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.zalmenix.dgpos.R;
import id.zalmenix.dgpos.feature.login.LoginActivity;
import id.zalmenix.dgpos.feature.maintenance.MaintenanceActivity;
import id.zalmenix.dgpos.rest.entity.RestException;
import id.zalmenix.dgpos.utils.AppSession;

/**
 * Sets the layout and creates the presenter before the screen starts up, and holds what every
 * screen shares: the loading dialog, toasts and the moves that errors lead to.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseViewImpl> extends AppCompatActivity {
    /**
     * Null until onCreate runs createPresenter, which is why the Kotlin subclasses reach it
     * through getPresenter()?.
     */
    private P presenter;
    /**
     * Built on the first show and reused after that, so only one dialog exists per screen.
     */
    private ProgressDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int createLayout();

    protected abstract void startingUpActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter and the setup step run, so setup code can reach
        // views at once.
        setContentView(createLayout());
        // Created before startingUpActivity, so getPresenter does not return null during setup.
        presenter = createPresenter();
        startingUpActivity(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            // Not cancelable, so back does not dismiss it; only hideLoadingDialog does.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Session, maintenance and update codes lead to their screens, no internet to its message, any
     * other code to the given message.
     */
    public void showError(int code, String message) {
        // The checks stop at the first matching code; an unmatched code with a null message shows
        // nothing at all.
        if (code == RestException.CODE_USER_NOT_FOUND) restartLoginActivity();
        else if (code == RestException.CODE_MAINTENANCE) openMaintenanceActivity();
        else if (code == RestException.CODE_UPDATE_APP) openUpdateActivity();
        else if (code == RestException.CODE_NO_INTERNET) showToast(getString(R.string.error_no_internet));
        else if (message != null) showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused, the decor view lends its window token, so the call still has a
        // window to act on.
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The session has ended: it is cleared and sign-in starts a new task.
     */
    public void restartLoginActivity() {
        new AppSession().clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the task's existing screens, so back cannot
        // return to a screen from the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void openMaintenanceActivity() {
        openNotice("The server is under maintenance. Please try again later.");
    }

    public void openUpdateActivity() {
        openNotice("A newer version of the app is required. Please update it.");
    }

    private void openNotice(String message) {
        // The text travels under the "data" extra, and the current screen finishes so that back
        // does not return to it.
        startActivity(new Intent(this, MaintenanceActivity.class).putExtra("data", message));
        finish();
    }
}
