/*
 * Both calls reduce a successful response to its message text before passing it to the output.
 * Failures go to onFailedAPI. Both subscriptions share one CompositeDisposable, which onDestroy
 * disposes.
 */
package id.zalmenix.dgpos.feature.forgot;

import id.zalmenix.dgpos.models.user.UserRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class ForgotInteractor implements ForgotContract.Interactor {
    private final ForgotContract.InteractorOutput output;
    /**
     * Holds both kinds of request so onDestroy cancels them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public ForgotInteractor(ForgotContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        disposable.dispose();
    }

    public void callForgotAPI(UserRestModel restModel, String email, String outletCode) {
        // Only the response's message reaches the output.
        disposable.add(restModel.forgot(email, outletCode).subscribeWith(new ApiObserver<>(m -> output.onSuccessForgot(m.getMessage()), output::onFailedAPI)));
    }

    public void callResetAPI(UserRestModel restModel, String email, String outletCode, String otp, String password) {
        // The otp is the code from step 1's email, sent with the same email and outlet code.
        disposable.add(restModel.reset(email, outletCode, otp, password).subscribeWith(new ApiObserver<>(m -> output.onSuccessReset(m.getMessage()), output::onFailedAPI)));
    }
}
