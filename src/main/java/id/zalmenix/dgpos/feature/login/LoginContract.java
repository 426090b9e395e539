/*
 * The View starts a login through the Presenter. The Presenter sends it to the Interactor, and the
 * Interactor reports a User or a failure through InteractorOutput. The presenter implements both
 * Presenter and InteractorOutput.
 */
package id.zalmenix.dgpos.feature.login;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.user.User;
import id.zalmenix.dgpos.models.user.UserRestModel;

public interface LoginContract {

    interface View extends BaseViewImpl {
        /**
         * Takes the result code that the closing screen hands back.
         */
        void onClose(int resultCode);
        void showMessage(int code, String message);
    }

    interface Presenter extends BasePresenterImpl<View> {
        void onLogin(String email, String password);
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        void callLoginAPI(UserRestModel restModel, String email, String password);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        /**
         * The User carries the token and device id that the presenter stores.
         */
        void onSuccessLogin(User user);
        void onFailedAPI(int code, String message);
    }
}
