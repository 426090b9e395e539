/*
 * Fetches one deposit with the session's token and device id and reports it to the output. Its
 * subscription is held in a CompositeDisposable that onDestroy disposes, so no result arrives
 * after the screen closes.
 */
package id.zalmenix.dgpos.feature.transaction.detailTopUp;

import android.content.Context;

import id.zalmenix.dgpos.models.transaction.TransactionRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;
import id.zalmenix.dgpos.utils.AppSession;

import io.reactivex.disposables.CompositeDisposable;

public final class DetailTopupInteractor implements DetailTopupContract.Interactor {
    private final DetailTopupContract.InteractorOutput output;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final AppSession appSession = new AppSession();

    public DetailTopupInteractor(DetailTopupContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        disposable.dispose();
    }

    public void callGetDepositAPI(Context context, TransactionRestModel restModel, String noInvoice) {
        // Any error that is not a RestException arrives with code 999.
        disposable.add(restModel.getDeposit(appSession.getToken(context), appSession.getUserDeviceID(context), noInvoice).subscribeWith(new ApiObserver<>(output::onSuccessGetDeposit, output::onFailedAPI)));
    }
}
