/*
 * Checks the supplier chooser against the backend. After sign-in the list shows three suppliers. A
 * two-letter query makes no backend call, a three-letter query narrows the list to two, and
 * tapping a row finishes the screen with that supplier as its result.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import id.zalmenix.dgpos.feature.choose.supplier.ChooseSupplierActivity;
import id.zalmenix.dgpos.models.supplier.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseSupplierActivityTest extends WithBackend {

    @Test
    public void theListLoadsASearchOfThreeLettersNarrowsItAndATapReturnsTheSupplier() throws Exception {
        signIn();
        ChooseSupplierActivity activity = Robolectric.buildActivity(ChooseSupplierActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Pending main-thread tasks are run before the search view is looked up and driven.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        int calls = backend.calls;
        search.setQuery("MA", false);
        // The call counter is read before the query and is unchanged after it, so the two-letter
        // query made no request.
        assertEquals(calls, backend.calls);
        search.setQuery("MAK", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 1 is the second of the two matches. Its tap must set RESULT_OK with the chosen
        // Supplier in the data extra.
        row(list, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Supplier supplier = (Supplier) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("UD Makmur Jaya", supplier.getName_supplier());
    }
}
