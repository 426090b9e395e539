/*
 * Drives the top-up screen against the backend. Robolectric does not run the activities this
 * screen starts, so each helper builds the started activity from its intent and feeds its result
 * back by hand. Rows are added through AddActivity, and a customer is chosen through
 * ChooseCustomerActivity. The tests pay and follow the deposit to its detail, reload with a date
 * range while keeping the rows, and check that an empty row and a payment without a customer are
 * refused before any call.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import id.zalmenix.dgpos.feature.choose.customer.ChooseCustomerActivity;
import id.zalmenix.dgpos.feature.topup.add.AddActivity;
import id.zalmenix.dgpos.feature.topup.main.TopupActivity;
import id.zalmenix.dgpos.feature.transaction.detailTopUp.DetailTopupActivity;
import id.zalmenix.dgpos.models.customer.Customer;
import id.zalmenix.dgpos.models.customer.CustomerRestModel;
import id.zalmenix.dgpos.utils.AppSession;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest extends WithBackend {
    private TopupActivity activity;

    @Before
    public void open() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        // The tests begin only once the content view is visible.
        waitFor(() -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
    }

    private void chooseCustomer(int position) throws Exception {
        activity.findViewById(R.id.et_customer).performClick();
        // The pending intent is both the chooser's input and the intent that receiveResult matches
        // when the result comes back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseCustomerActivity chooser = Robolectric.buildActivity(ChooseCustomerActivity.class, intent).setup().get();
        RecyclerView customers = chooser.findViewById(R.id.rv_list);
        waitFor(() -> customers.getAdapter().getItemCount() == 2);
        row(customers, position).performClick();
        // The chooser's result intent is handed back as if the chooser had returned RESULT_OK.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    private AddActivity addRow(String nominal) {
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddActivity add = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        type(add, R.id.et_nominal, nominal);
        add.findViewById(R.id.btn_save).performClick();
        // Only a finishing AddActivity accepted the row. A refused one passes no result back, so
        // the list stays as it was.
        if (add.isFinishing()) shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        return add;
    }

    @Test
    public void payStoresTheTopUpRaisesTheBalanceAndListsTheDeposit() throws Exception {
        chooseCustomer(0);
        assertEquals("Budi Santoso", text(activity, R.id.et_customer));
        // The chosen customer's balance before paying is 50000.
        assertEquals("Rp50.000", text(activity, R.id.et_balance));

        addRow("20000");
        addRow("5000");
        addRow("1000");
        assertEquals("3 items", text(activity, R.id.tv_number));
        // Deleting the third row, 1000, leaves two items worth 20000 + 5000 = Rp25.000.
        row(activity.findViewById(R.id.rv_list), 2).findViewById(R.id.btn_delete).performClick();
        assertEquals("2 items", text(activity, R.id.tv_number));
        assertEquals("Rp25.000", text(activity, R.id.tv_total));
        pickToday(activity, R.id.btn_date, "SingleDateDialog");

        activity.findViewById(R.id.btn_bayar).performClick();
        // The dialog appears after the payment has returned. By then the backend balance is 50000
        // + 25000 = 75000.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String key = new AppSession().getToken(app);
        String user = new AppSession().getUserDeviceID(app);
        Customer customer = await(new CustomerRestModel(app).gets(key, user, "Budi")).get(0);
        assertEquals("75000", customer.getBalance());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the screen again, and the started intent is built into a
        // fresh TopupActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reload = shadowOf(activity).getNextStartedActivity();
        TopupActivity reloaded = Robolectric.buildActivity(TopupActivity.class, reload).setup().get();
        RecyclerView deposits = reloaded.findViewById(R.id.rv_list_deposit);
        waitFor(() -> deposits.getAdapter().getItemCount() == 1);
        View newest = row(deposits, 0);
        assertEquals(true, reloaded.findViewById(R.id.sw_refresh).isEnabled());
        // The newest deposit comes first and shows the customer's name and today's date in ISO
        // form.
        assertEquals("Budi Santoso, " + LocalDate.now(), ((android.widget.TextView) newest.findViewById(R.id.tv_info)).getText().toString());

        newest.performClick();
        Intent detail = shadowOf(reloaded).getNextStartedActivity();
        DetailTopupActivity shown = Robolectric.buildActivity(DetailTopupActivity.class, detail).setup().get();
        // The detail loads asynchronously. Its name must equal the data extra, and its price must
        // equal the paid total.
        waitFor(() -> !text(shown, R.id.tv_price).isEmpty());
        assertEquals(detail.getStringExtra("data"), text(shown, R.id.tv_name));
        assertEquals("Rp25.000", text(shown, R.id.tv_price));
    }

    @Test
    public void aRangeReloadsTheDepositsAndKeepsTheRows() throws Exception {
        addRow("12000");
        addRow("3000");
        // A fixed first date and today's date bound the range.
        activity.getPresenter().setFirstDate(CalendarDay.from(2026, 1, 1));
        pickToday(activity, R.id.btn_filter, "FilterDateDialog");
        // Reloading the deposits keeps the two added rows and their total, 12000 + 3000 =
        // Rp15.000.
        activity.reloadData();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("2 items", text(activity, R.id.tv_number));
        assertEquals("Rp15.000", text(activity, R.id.tv_total));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_list_deposit)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void payWithoutACustomerAndAnEmptyRowAreRefusedWithoutACall() {
        // An empty nominal keeps AddActivity open. The 10000 row is accepted, but paying without a
        // customer is refused, all without a request.
        int calls = backend.calls;
        AddActivity add = addRow("");
        assertEquals(false, add.isFinishing());
        assertEquals("Please fill in the nominal", ShadowToast.getTextOfLatestToast());
        addRow("10000");
        pickToday(activity, R.id.btn_date, "SingleDateDialog");
        activity.findViewById(R.id.btn_bayar).performClick();
        assertEquals("Please choose a customer", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls);
    }
}
