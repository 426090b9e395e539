/*
 * Walks through the password reset against the backend. The setup sends the email and outlet id,
 * then waits until step 2, where the code and new password are typed, becomes visible. The tests
 * try a wrong code and then the issued one, refuse two different passwords, and have the resend
 * screen issue a new code.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import id.zalmenix.dgpos.feature.forgot.ForgotActivity;
import id.zalmenix.dgpos.feature.resent.ResentActivity;
import id.zalmenix.dgpos.models.user.UserRestModel;
import id.zalmenix.dgpos.rest.entity.RestException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest extends WithBackend {
    /**
     * Both the reset and the later sign-ins use this account.
     */
    private static final String EMAIL = "owner@toko.test";
    private ForgotActivity activity;

    /**
     * This helper is static so that the same form filling serves ForgotActivity and
     * ResentActivity, which share the email, outlet and send ids.
     */
    private static void sendCodeFrom(Activity activity) {
        type(activity, R.id.et_email, EMAIL);
        type(activity, R.id.et_outletid, "toko01");
        activity.findViewById(R.id.btn_send).performClick();
    }

    /**
     * The btn_send id also submits step 2.
     */
    private void reset(String code, String password, String password2) {
        type(activity, R.id.et_otp, code);
        type(activity, R.id.et_new_password, password);
        type(activity, R.id.et_new_password2, password2);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Before
    public void reachStep2() throws Exception {
        activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        sendCodeFrom(activity);
        waitFor(() -> activity.findViewById(R.id.lyt_step2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theCodeFromTheBackendSetsTheNewPassword() throws Exception {
        reset("WRONG1", "baru123", "baru123");
        waitFor(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));

        // backend.otps holds the code the backend issued for this email.
        reset(backend.otps.get(EMAIL), "baru123", "baru123");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());

        // The new password must sign in, and the old password must fail with the backend's
        // message, which shows the change was stored.
        UserRestModel users = new UserRestModel(app);
        assertNotNull(await(users.login(EMAIL, "baru123")).getToken());
        try {
            await(users.login(EMAIL, "secret"));
            fail("the old password still works");
        } catch (RestException e) {
            assertEquals("Wrong email or password", e.getMessage());
        }
    }

    @Test
    public void twoDifferentPasswordsAreRefusedWithoutACall() {
        int calls = backend.calls;
        // The right code is used, so the mismatch is the only possible reason for the refusal.
        reset(backend.otps.get(EMAIL), "baru123", "baru124");
        assertEquals("The two passwords are not the same", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls);
    }

    @Test
    public void theResendLinkHasTheBackendIssueANewCode() throws Exception {
        String first = backend.otps.get(EMAIL);
        activity.findViewById(R.id.btn_resent).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResentActivity.class.getName(), intent.getComponent().getClassName());

        ResentActivity resent = Robolectric.buildActivity(ResentActivity.class, intent).setup().get();
        sendCodeFrom(resent);
        waitFor(resent::isFinishing);
        assertEquals("A code has been sent to " + EMAIL, ShadowToast.getTextOfLatestToast());
        // The resend must replace the stored code for the email.
        assertNotEquals(first, backend.otps.get(EMAIL));
    }
}
