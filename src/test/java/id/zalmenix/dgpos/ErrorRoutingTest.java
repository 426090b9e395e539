/*
 * Checks where a failed load of the supplier chooser sends the user. A session token the backend
 * refuses is cleared and leads to sign-in. The maintenance and update answers open the maintenance
 * notice. An unreachable backend shows the no-internet toast.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.zalmenix.dgpos.feature.choose.supplier.ChooseSupplierActivity;
import id.zalmenix.dgpos.feature.login.LoginActivity;
import id.zalmenix.dgpos.feature.maintenance.MaintenanceActivity;
import id.zalmenix.dgpos.utils.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorRoutingTest extends WithBackend {

    private Intent startedAfterLoading(ChooseSupplierActivity activity) throws Exception {
        // The next started activity is read only once the chooser is finishing, so the
        // asynchronous load has run to its end first.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anEndedSessionIsClearedAndLeadsToSignIn() throws Exception {
        // This token is not one the backend issued, and the error must also remove it from the
        // session.
        new AppSession().save(app, "ended", "ended");
        Intent next = startedAfterLoading(Robolectric.buildActivity(ChooseSupplierActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(new AppSession().getToken(app));
    }

    @Test
    public void maintenanceAndUpdateLeadToTheNotice() throws Exception {
        signIn();
        backend.mode = "maintenance";
        Intent next = startedAfterLoading(Robolectric.buildActivity(ChooseSupplierActivity.class).setup().get());
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        // The chooser is opened again in update mode, and the notice receives the backend's
        // message in the data extra.
        backend.mode = "update";
        next = startedAfterLoading(Robolectric.buildActivity(ChooseSupplierActivity.class).setup().get());
        assertEquals("A newer version of the app is required. Please update it.", next.getStringExtra("data"));
    }

    @Test
    public void anUnreachableBackendShowsNoInternet() throws Exception {
        signIn();
        // With the backend stopped the connection fails, and RestClient turns that into
        // CODE_NO_INTERNET.
        backend.stop();
        Robolectric.buildActivity(ChooseSupplierActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
    }
}
