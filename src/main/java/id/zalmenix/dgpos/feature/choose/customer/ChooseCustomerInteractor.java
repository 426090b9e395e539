/*
 * Each call reads the token and device id from the session at call time and subscribes an
 * ApiObserver that sends results to the output's success or failure method. Every subscription
 * goes into one CompositeDisposable. onDestroy disposes it, and RxJava then disposes any later
 * subscription added to it at once.
 */
package id.zalmenix.dgpos.feature.choose.customer;

import android.content.Context;

import id.zalmenix.dgpos.models.customer.CustomerRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;
import id.zalmenix.dgpos.utils.AppSession;

import io.reactivex.disposables.CompositeDisposable;

public final class ChooseCustomerInteractor implements ChooseCustomerContract.Interactor {
    private final ChooseCustomerContract.InteractorOutput output;
    /**
     * Holds every pending request so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final AppSession appSession = new AppSession();

    public ChooseCustomerInteractor(ChooseCustomerContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        disposable.dispose();
    }

    public void callGetCustomersAPI(Context context, CustomerRestModel restModel, String keyword) {
        // The token and device id are read on each call, so the current session is used.
        disposable.add(restModel.gets(appSession.getToken(context), appSession.getUserDeviceID(context), keyword).subscribeWith(new ApiObserver<>(output::onSuccessGetCustomers, output::onFailedAPI)));
    }
}
