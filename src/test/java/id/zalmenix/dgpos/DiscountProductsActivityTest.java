/*
 * Drives the discount screen of one product, priced 25000 with a 2000 discount, against the
 * backend. The setup opens the screen with the product in the data extra and waits until the
 * history list has one entry. One test types a new discount and saves it. The other saves without
 * a discount and expects no request.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import id.zalmenix.dgpos.feature.manage.discountProducts.DiscountProductsActivity;
import id.zalmenix.dgpos.models.product.Product;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountProductsActivityTest extends WithBackend {
    private DiscountProductsActivity activity;
    private RecyclerView history;

    @Before
    public void openWithTheProduct() throws Exception {
        signIn();
        Product product = new Product();
        product.setId_product("P1");
        product.setName_product("kopi susu");
        product.setSelling_price("25000");
        product.setDiscount("2000");
        Intent intent = new Intent(app, DiscountProductsActivity.class).putExtra("data", product);
        activity = Robolectric.buildActivity(DiscountProductsActivity.class, intent).setup().get();
        history = activity.findViewById(R.id.rv_list);
        waitFor(() -> history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void typingShowsTheNewPriceAndSaveStoresTheDiscount() throws Exception {
        // The name is shown capitalised. The final price is 25000 minus 2000, so Rp23.000.
        assertEquals("Kopi susu", text(activity, R.id.name));
        assertEquals("Rp25.000", text(activity, R.id.tv_curprice));
        assertEquals("Rp23.000", text(activity, R.id.tv_final_price));

        // The field groups 5000 as 5.000. The new price follows as 25000 minus 5000, which is
        // Rp20.000.
        type(activity, R.id.et_newdisc, "5000");
        assertEquals("5.000", text(activity, R.id.et_newdisc));
        assertEquals("Rp20.000", text(activity, R.id.et_newprice));

        pickToday(activity, R.id.et_start_date, "SingleDateDialog");
        pickToday(activity, R.id.et_end_date, "SingleDateDialog");
        // Today is formatted with the default locale and the same pattern the end-date field is
        // expected to show.
        String today = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, text(activity, R.id.et_end_date));
        type(activity, R.id.et_info, "Promo");
        activity.findViewById(R.id.btn_save).performClick();

        // Saving adds a second history row. The newest row comes first and reads Active, and the
        // current discount and final price take the new values.
        waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("The discount is saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Rp5.000", text(activity, R.id.tv_curdisc));
        assertEquals("Rp20.000", text(activity, R.id.tv_final_price));
        TextView newest = row(history, 0).findViewById(R.id.tv_stok);
        assertEquals("Active", newest.getText().toString());
    }

    @Test
    public void anEmptyDiscountIsRefusedWithoutACall() {
        // The counter is read before the clicks, so equality after them shows that save made no
        // request.
        int calls = backend.calls;
        pickToday(activity, R.id.et_start_date, "SingleDateDialog");
        pickToday(activity, R.id.et_end_date, "SingleDateDialog");
        type(activity, R.id.et_info, "Promo");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Please fill in the discount, both dates and the note", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls);
    }
}
