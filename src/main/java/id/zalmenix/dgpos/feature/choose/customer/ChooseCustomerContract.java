/*
 * Sets out the calls between the customer list screen, its presenter and its interactor. The View
 * asks the Presenter for data, the Presenter hands the request to the Interactor, and the
 * Interactor reports through InteractorOutput. The presenter implements both Presenter and
 * InteractorOutput, so results come back to it and go on to the View.
 */
package id.zalmenix.dgpos.feature.choose.customer;

import android.content.Context;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.customer.Customer;
import id.zalmenix.dgpos.models.customer.CustomerRestModel;

import java.util.List;

public interface ChooseCustomerContract {

    interface View extends BaseViewImpl {
        void onSelected(Customer data);
        void reloadData();
        void setData(List<Customer> list);
        /**
         * The code and message are passed through to BaseActivity.showError, which may open
         * another screen instead of showing text.
         */
        void showErrorMessage(int code, String msg);
    }

    interface Presenter extends BasePresenterImpl<View> {
        void loadCustomers();
        void searchCustomer(String keyword);
        /**
         * Called from the View's onDestroy to cancel pending requests.
         */
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        /**
         * A null keyword gets every customer.
         */
        void callGetCustomersAPI(Context context, CustomerRestModel restModel, String keyword);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        void onSuccessGetCustomers(List<Customer> list);
        /**
         * Failure gives a code and message instead of a list.
         */
        void onFailedAPI(int code, String message);
    }
}
