/*
 * Base for tests that talk to a live Backend: the @Before and @After pair gives each test its own
 * server and BASE_URL, so signIn, which logs in through the app's REST interface, works only after
 * startBackend has run. The static helpers drive Robolectric's main looper, read and set view
 * text, confirm date dialogs and reach list rows and nested views.
 */
package id.zalmenix.dgpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import id.zalmenix.dgpos.models.user.User;
import id.zalmenix.dgpos.models.user.UserRestModel;
import id.zalmenix.dgpos.utils.AppConstant;
import id.zalmenix.dgpos.utils.AppSession;
import io.reactivex.Observable;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
public abstract class WithBackend {
    protected Backend backend;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, so each test gets its own server; port() reads
        // the port actually bound.
        backend = new Backend(0);
        AppConstant.INSTANCE.setBASE_URL("http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void signIn() {
        // blockingFirst holds the test thread until the login answer for the seeded owner; the
        // token and user_device_id saved are the pair the backend checks, as key and token_user,
        // on every path but login, forgot and reset.
        User user = new UserRestModel(app).getRestInterface().login("owner@toko.test", "secret").blockingFirst();
        new AppSession().save(app, user.getToken(), user.getUser_device_id());
    }

    /**
     * Runs the main looper, where the calls' results arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round runs the main looper's due tasks, then sleeps 10 ms so background threads can
        // deliver; past 10 seconds it fails with an AssertionError instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T> T await(Observable<T> request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The item and the error share one slot, so the wait ends on whichever comes first; an
        // Exception is rethrown, anything else is returned as T. An Observable that completes with
        // no item times out after 10 seconds.
        request.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Exception) throw (Exception) result.get();
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Presses OK in the date dialog that the view opens: it offers today.
     */
    protected static void pickToday(AppCompatActivity activity, int view, String tag) {
        activity.findViewById(view).performClick();
        // Idling lets the dialog fragment's pending commit finish, so findFragmentByTag can see
        // it; the second idle runs what pressing OK posts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list's row at the position, laid out on a screen tall enough for every row.
     */
    protected static View row(RecyclerView list, int position) {
        // An exact 1000 by 4000 pixel measure and layout make the list bind its rows now;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the call
        // then fails on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first, parent before children and first child first; the view itself counts, and null
     * means no match.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
