package id.zalmenix.dgpos.feature.forgot;

import id.zalmenix.dgpos.base.BaseInteractorImpl;
import id.zalmenix.dgpos.base.BaseInteractorOutputImpl;
import id.zalmenix.dgpos.base.BasePresenterImpl;
import id.zalmenix.dgpos.base.BaseViewImpl;
import id.zalmenix.dgpos.models.user.UserRestModel;

/**
 * Resetting a password in two steps: the backend sends a one-time code for an email and outlet
 * code, then sets the new password when given that code.
 */
public interface ForgotContract {

    interface View extends BaseViewImpl {
        void onClose(int resultCode);
        void openResentPage();
        void openStep2Page();
        /**
         * Code 0 comes from local checks; other codes come from the backend.
         */
        void showMessage(int code, String message);
    }

    interface Presenter extends BasePresenterImpl<View> {
        void onViewCreated();
        void onCheck(String email, String outletCode);
        void onCheckOTP(String password, String password2, String otp);
        void onDestroy();
    }

    interface Interactor extends BaseInteractorImpl {
        void onDestroy();
        void callForgotAPI(UserRestModel restModel, String email, String outletCode);
        /**
         * Needs the same email and outlet code that the forgot call used.
         */
        void callResetAPI(UserRestModel restModel, String email, String outletCode, String otp, String password);
    }

    interface InteractorOutput extends BaseInteractorOutputImpl {
        /**
         * The backend message may be null.
         */
        void onSuccessForgot(String message);
        void onSuccessReset(String message);
        void onFailedAPI(int code, String message);
    }
}
