/*
 * Each call reads the token and device id from the session and subscribes an ApiObserver that
 * sends results to the output's success or failure method. Subscriptions collect in one
 * CompositeDisposable. onDestroy disposes it, and RxJava then disposes any later subscription
 * added to it at once.
 */
package id.zalmenix.dgpos.feature.choose.supplier;

import android.content.Context;

import id.zalmenix.dgpos.models.supplier.SupplierRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;
import id.zalmenix.dgpos.utils.AppSession;

import io.reactivex.disposables.CompositeDisposable;

public final class ChooseSupplierInteractor implements ChooseSupplierContract.Interactor {
    private final ChooseSupplierContract.InteractorOutput output;
    /**
     * Holds every pending request so onDestroy cancels them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final AppSession appSession = new AppSession();

    public ChooseSupplierInteractor(ChooseSupplierContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        disposable.dispose();
    }

    public void callGetSuppliersAPI(Context context, SupplierRestModel restModel, String keyword) {
        // The session values are read per call, so the latest sign-in is used.
        disposable.add(restModel.gets(appSession.getToken(context), appSession.getUserDeviceID(context), keyword).subscribeWith(new ApiObserver<>(output::onSuccessGetSuppliers, output::onFailedAPI)));
    }
}
