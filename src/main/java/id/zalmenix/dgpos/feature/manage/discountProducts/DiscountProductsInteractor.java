/*
 * Runs the two REST calls of the product discount screen, saving a new discount and loading a
 * product's discount history, and passes each result to an InteractorOutput. Both calls read the
 * token and user device ID from AppSession, subscribe a DisposableObserver to the Observable from
 * DiscountRestModel, and keep that observer in a CompositeDisposable. onDestroy disposes the set
 * so pending results are dropped, and onRestartDisposable must run before any further request.
 * Both calls turn errors into a code and message the same way and check the output for null before
 * each report, so setOutput(null) silences results.
 */
package id.zalmenix.dgpos.feature.manage.discountProducts;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import i.m.c.NullChecks;

import id.zalmenix.dgpos.models.Message;
import id.zalmenix.dgpos.models.discount.Discount;
import id.zalmenix.dgpos.models.discount.DiscountRestModel;
import id.zalmenix.dgpos.rest.entity.RestException;
import id.zalmenix.dgpos.utils.AppSession;
import id.zalmenix.dgpos.utils.UiHelper;

import java.util.List;

public final class DiscountProductsInteractor implements DiscountProductsContract.Interactor {
    private DiscountProductsContract.InteractorOutput output;
    /**
     * Not final because onRestartDisposable swaps in a new set.
     */
    private CompositeDisposable disposable;
    private final AppSession appSession;

    public DiscountProductsInteractor(DiscountProductsContract.InteractorOutput stockInteractorOutput) {
        this.output = stockInteractorOutput;
        this.disposable = new CompositeDisposable();
        this.appSession = new AppSession();
    }

    public final DiscountProductsContract.InteractorOutput getOutput() {
        return this.output;
    }

    /**
     * Disposing the set cancels every observer added to it, so no later result reaches the output.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so without this
     * renewal a request made after onDestroy would never report back.
     */
    public void onRestartDisposable() {
        this.disposable = UiHelper.renewDisposable(disposable);
    }

    public void callSaveDiscProduct(
            Context ctx,
            DiscountRestModel restModel,
            String prodID,
            String price,
            String discountValue,
            String fromDate,
            String untilDate,
            String info
    ) {
        Context context = ctx;
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(restModel, "restModel");
        NullChecks.checkParameter(price, "price");
        NullChecks.checkParameter(discountValue, "disc");
        NullChecks.checkParameter(fromDate, "effective");
        NullChecks.checkParameter(untilDate, "enddate");
        NullChecks.checkParameter(info, "info");
        // Both session values and prodID must be non-null; a missing token or device ID fails
        // here, before any request is built.
        String token = appSession.getToken(context);
        String userId = appSession.getUserDeviceID(context);
        CompositeDisposable set = disposable;
        NullChecks.checkNotNull(token);
        NullChecks.checkNotNull(userId);
        NullChecks.checkNotNull(prodID);
        Observable<Message> request = restModel.addDiscProd(
                token,
                userId,
                prodID,
                price,
                discountValue,
                fromDate,
                untilDate,
                info
        );
        DisposableObserver<Message> resultObserver = new DisposableObserver<Message>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                NullChecks.checkParameter(e, "e");
                e.printStackTrace();
                // 999 marks errors that are not a RestException; the message is String.valueOf of
                // the throwable's message, so a missing one is reported as the text "null".
                int errorCode = 999;
                String errorMessage = String.valueOf(e.getMessage());
                // A RestException supplies its own code, and a null message becomes "There is an
                // error" instead.
                if (e instanceof RestException) {
                    errorCode = ((RestException) e).getErrorCode();
                    errorMessage = e.getMessage();
                    if (errorMessage == null) errorMessage = "There is an error";
                }
                DiscountProductsContract.InteractorOutput output = DiscountProductsInteractor.this.getOutput();
                if (output != null)
                    output.onFailedAPI(
                            errorCode,
                            errorMessage
                    );
            }

            @Override
            public void onNext(Message m) {
                NullChecks.checkParameter(m, "response");
                DiscountProductsContract.InteractorOutput interactorOutput = DiscountProductsInteractor.this
                        .getOutput();
                if (interactorOutput != null) interactorOutput.onSuccessAdd(m.getMessage());
            }
        };
        // Subscribing first and then adding the observer to the set lets onDestroy cancel it while
        // the request is still pending.
        request.subscribe(resultObserver);
        set.add(resultObserver);
    }

    public void callGetDiscHsAPI(Context ctx, DiscountRestModel restModel, String prodID) {
        Context context = ctx;
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(restModel, "restModel");
        String token = appSession.getToken(context);
        String userId = appSession.getUserDeviceID(context);
        CompositeDisposable set = disposable;
        NullChecks.checkNotNull(token);
        NullChecks.checkNotNull(userId);
        NullChecks.checkNotNull(prodID);
        Observable<List<Discount>> request = restModel.getProductsDiscHs(
                token,
                userId,
                prodID
        );
        DisposableObserver<List<Discount>> resultObserver = new DisposableObserver<List<Discount>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                NullChecks.checkParameter(e, "e");
                e.printStackTrace();
                // The same error mapping as the save request applies: code 999 by default, or the
                // RestException code with a fallback message.
                int errorCode = 999;
                String errorMessage = String.valueOf(e.getMessage());
                if (e instanceof RestException) {
                    errorCode = ((RestException) e).getErrorCode();
                    errorMessage = e.getMessage();
                    if (errorMessage == null) errorMessage = "There is an error";
                }
                DiscountProductsContract.InteractorOutput output = DiscountProductsInteractor.this.getOutput();
                if (output != null)
                    output.onFailedAPI(
                            errorCode,
                            errorMessage
                    );
            }

            @Override
            public void onNext(List<Discount> m) {
                NullChecks.checkParameter(m, "response");
                DiscountProductsContract.InteractorOutput interactorOutput = DiscountProductsInteractor.this
                        .getOutput();
                if (interactorOutput != null)
                    interactorOutput.onSuccessGetHistory(
                            m
                    );
            }
        };
        request.subscribe(resultObserver);
        // The set captured before the request was built receives the observer, even if
        // onRestartDisposable swapped the field in between.
        set.add(resultObserver);
    }

    /**
     * Lets the owner swap or clear the receiver; each observer reads it through getOutput at
     * delivery time, so the change also applies to requests already in flight.
     */
    public final void setOutput(DiscountProductsContract.InteractorOutput interactorOutput) {
        this.output = interactorOutput;
    }
}
