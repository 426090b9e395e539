/*
 * Checks sign-in against the backend. An empty password is refused before any call. A wrong one
 * shows the backend's message and saves nothing. The right one saves the token and device id and
 * closes the screen. The forgot link opens the reset.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import id.zalmenix.dgpos.feature.forgot.ForgotActivity;
import id.zalmenix.dgpos.feature.login.LoginActivity;
import id.zalmenix.dgpos.utils.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithBackend {

    private void signInWith(LoginActivity activity, String password) {
        type(activity, R.id.et_email, "owner@toko.test");
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void onlyTheRightPasswordSavesTheSession() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWith(activity, "");
        assertEquals("Please fill in the email and password", ShadowToast.getTextOfLatestToast());
        // A count of zero shows that opening the screen and the refused attempt made no request.
        assertEquals(0, backend.calls);

        signInWith(activity, "wrong");
        waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new AppSession().getToken(app));

        // This is the password the backend accepts for this email.
        signInWith(activity, "secret");
        waitFor(activity::isFinishing);
        assertNotNull(new AppSession().getToken(app));
        assertNotNull(new AppSession().getUserDeviceID(app));
    }

    @Test
    public void theForgotLinkOpensTheReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_forgot).performClick();
        assertEquals(ForgotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
