/*
 * Defines the top-up screen's roles: the view shows rows, totals and the deposit list, the
 * presenter holds the state and checks input, the interactor calls the backend, and the interactor
 * output carries each result back to the presenter. Each backend call has a success and a failure
 * callback, the failure with a code and message.
 */
package id.zalmenix.dgpos.feature.topup.main;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.customer.Customer;
import id.zalmenix.dgpos.models.transaction.Deposit;
import id.zalmenix.dgpos.models.transaction.RequestTopup;
import id.zalmenix.dgpos.models.transaction.TransactionRestModel;

import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Topping up a customer's deposit with rows, beside the list of deposits of a date range.
 */
public interface TopupContract {

    interface View extends BaseViewImpl {
        /**
         * Shows a row the presenter has just added to its own list.
         */
        void add(RequestTopup.Barang data);
        void openAddPage();
        void openChooseCustomer();
        void openDetail(String id);
        void openFilterDateDialog();
        void openSingleDatePickerDialog(CalendarDay selectedDate, LocalDate firstDate, LocalDate lastDate, int code);
        void openSuccessPage();
        void reloadData();
        void reloadPage();
        void setCustomerName(Customer customer);
        void setData(List<Deposit> list);
        /**
         * Takes the row count and the summed nominal, both already formatted as text.
         */
        void setNominalText(String count, String nominal);
        void showContentView();
        void showErrorMessage(int code, String msg);
        void showErrorView(String err);
        void showMessage(int code, String msg);
        /**
         * Removes the shown row at this position.
         */
        void delete(int index);
        /**
         * The total of the rows, read back from the shown text.
         */
        double getTotalValue();
    }

    interface Presenter extends BasePresenterImpl<View> {
        void onViewCreated();
        void loadDepositList();
        void onChangeDate(String type, CalendarDay firstDate, CalendarDay lastDate);
        void updateCustomer(Customer customer);
        void add(RequestTopup.Barang data);
        /**
         * Gets the row and its shown position, so both the presenter's list and the view can drop
         * it.
         */
        void delete(RequestTopup.Barang data, int index);
        /**
         * Refuses a top-up without a customer, a row or a date; else stores it.
         */
        void check();
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        /**
         * The dates are passed as text in the form yyyy-MM-dd.
         */
        void callGetDepositsAPI(Context context, TransactionRestModel restModel, String firstDate, String lastDate);
        /**
         * Sends a whole top-up, its rows and total together.
         */
        void callTopupAPI(Context context, TransactionRestModel restModel, RequestTopup request);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        void onSuccessGetDeposits(List<Deposit> list);
        /**
         * Deposit and top-up failures come through separate methods, so each can be shown in its
         * own way.
         */
        void onFailedGetDeposits(int code, String message);
        void onSuccessTopup(String message);
        void onFailedTopup(int code, String message);
    }
}
