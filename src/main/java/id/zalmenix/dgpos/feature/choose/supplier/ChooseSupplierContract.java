/*
 * Sets out the calls between the supplier list screen, its presenter and its interactor. It is
 * shaped like the customer contract but adds onViewCreated and showSuccessMessage. The presenter
 * implements both Presenter and InteractorOutput, so interactor results come back to it and go on
 * to the View.
 */
package id.zalmenix.dgpos.feature.choose.supplier;

import android.content.Context;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.supplier.Supplier;
import id.zalmenix.dgpos.models.supplier.SupplierRestModel;

import java.util.List;

public interface ChooseSupplierContract {

    interface View extends BaseViewImpl {
        void onSelected(Supplier data);
        void reloadData();
        void setData(List<Supplier> list);
        /**
         * The code and message go to BaseActivity.showError on the View.
         */
        void showErrorMessage(int code, String msg);
        void showSuccessMessage(String msg);
    }

    interface Presenter extends BasePresenterImpl<View> {
        /**
         * The presenter answers by asking the View to reloadData, which starts the first load.
         */
        void onViewCreated();
        void loadSuppliers();
        void searchSupplier(String keyword);
        /**
         * Cancels pending requests; called when the View is destroyed.
         */
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        /**
         * A null keyword gets every supplier.
         */
        void callGetSuppliersAPI(Context context, SupplierRestModel restModel, String keyword);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        void onSuccessGetSuppliers(List<Supplier> list);
        /**
         * Failure gives a code and message instead of a list.
         */
        void onFailedAPI(int code, String message);
    }
}
