/*
 * Sends the login request and passes the User or the failure to the output. The subscription is
 * held in a CompositeDisposable that onDestroy disposes.
 */
package id.zalmenix.dgpos.feature.login;

import id.zalmenix.dgpos.models.user.UserRestModel;
import id.zalmenix.dgpos.rest.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class LoginInteractor implements LoginContract.Interactor {
    private final LoginContract.InteractorOutput output;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public LoginInteractor(LoginContract.InteractorOutput output) {
        this.output = output;
    }

    public void onDestroy() {
        disposable.dispose();
    }

    public void callLoginAPI(UserRestModel restModel, String email, String password) {
        // The User goes to the output as received.
        disposable.add(restModel.login(email, password).subscribeWith(new ApiObserver<>(output::onSuccessLogin, output::onFailedAPI)));
    }
}
