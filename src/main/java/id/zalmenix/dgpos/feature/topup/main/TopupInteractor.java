/*
 * Runs the top-up screen's two backend calls with the session's token and device id and reports
 * each result to the output. Every subscription joins one CompositeDisposable, so onDestroy stops
 * all pending calls at once.
 */
package id.zalmenix.dgpos.feature.topup.main;

import android.content.Context;

import id.zalmenix.dgpos.models.transaction.RequestTopup;
import id.zalmenix.dgpos.models.transaction.TransactionRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;
import id.zalmenix.dgpos.utils.AppSession;

import io.reactivex.disposables.CompositeDisposable;

public final class TopupInteractor implements TopupContract.Interactor {
    private final TopupContract.InteractorOutput output;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final AppSession appSession = new AppSession();

    public TopupInteractor(TopupContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        // After this, no more results are delivered, and a subscription added later is disposed at
        // once.
        disposable.dispose();
    }

    public void callGetDepositsAPI(Context context, TransactionRestModel restModel, String firstDate, String lastDate) {
        disposable.add(restModel.getDeposits(appSession.getToken(context), appSession.getUserDeviceID(context), firstDate, lastDate).subscribeWith(new ApiObserver<>(output::onSuccessGetDeposits, output::onFailedGetDeposits)));
    }

    public void callTopupAPI(Context context, TransactionRestModel restModel, RequestTopup request) {
        // Only the reply's message text goes on; a failure arrives as a code and message, with 999
        // for any error that is not a RestException.
        disposable.add(restModel.topup(appSession.getToken(context), appSession.getUserDeviceID(context), request).subscribeWith(new ApiObserver<>(m -> output.onSuccessTopup(m.getMessage()), output::onFailedTopup)));
    }
}
