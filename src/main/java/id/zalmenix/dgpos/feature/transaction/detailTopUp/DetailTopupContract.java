/*
 * Defines the deposit detail screen: the presenter reads the invoice number, the interactor
 * fetches that one deposit, and the output hands the deposit or a failure back to the presenter,
 * which passes it on to the view.
 */
package id.zalmenix.dgpos.feature.transaction.detailTopUp;

import android.content.Context;
import android.content.Intent;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.transaction.Deposit;
import id.zalmenix.dgpos.models.transaction.TransactionRestModel;

public interface DetailTopupContract {

    interface View extends BaseViewImpl {
        void setData(Deposit data);
        void showErrorMessage(int code, String msg);
    }

    interface Presenter extends BasePresenterImpl<View> {
        /**
         * Loads the deposit whose invoice number is the intent's "data".
         */
        void onViewCreated(Intent intent);
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        /**
         * Looks up one deposit by its invoice number.
         */
        void callGetDepositAPI(Context context, TransactionRestModel restModel, String noInvoice);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        void onSuccessGetDeposit(Deposit data);
        /**
         * A failure comes with the code and message to show.
         */
        void onFailedAPI(int code, String message);
    }
}
