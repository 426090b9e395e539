/*
 * Wraps StoreRestInterface so that callers get store requests already set up for Android
 * threading. Each method checks its non-primitive arguments with Kotlin null checks, then calls
 * the matching endpoint on getRestInterface(), a proxy the superclass obtains through the
 * createRestInterface() hook. Each request runs on the IO scheduler and delivers its result on the
 * main thread. Some methods pass their parameters to the interface in a different order or under
 * different names, so read each call when changing a signature.
 */
package id.zalmenix.dgpos.models.store;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import id.zalmenix.dgpos.models.GeneralModel;
import id.zalmenix.dgpos.models.Message;
import id.zalmenix.dgpos.rest.RestClient;
import id.zalmenix.dgpos.rest.RestModel;
import id.zalmenix.dgpos.utils.Helper;

import java.util.List;

public final class StoreRestModel extends RestModel<StoreRestInterface> {

    /**
     * super(context) must be the first statement, so a null context reaches the RestModel
     * constructor before this check can throw.
     */
    public StoreRestModel(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public StoreRestInterface createRestInterface() {
        // RestClient is used through a shared instance. checkNotNull throws at once if that
        // instance is null, instead of failing later inside createInterface.
        RestClient instance = RestClient.Companion.getInstance();
        Intrinsics.checkNotNull(instance);
        return instance.createInterface(StoreRestInterface.class);
    }

    /**
     * The order of the parameters differs from the interface. The call sends telpon as nohp, pajak
     * as tax, service as service_charge and alamat as address. For example, add(k, t, "Toko", "e",
     * "0812", "Jl. A", "10", "5", 1, "n") posts address="Jl. A" and tax="10".
     */
    public final Observable<Message> add(String key, String token, String name, String email, String telpon, String alamat, String pajak, String service, int copyProd, String notes) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(telpon, "telpon");
        Intrinsics.checkNotNullParameter(alamat, "alamat");
        Intrinsics.checkNotNullParameter(pajak, "pajak");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(notes, "notes");
        // subscribeOn(Schedulers.io()) moves the network call off the caller's thread.
        // observeOn(AndroidSchedulers.mainThread()) hands the result and any error back on the
        // main thread, where subscribers can touch views.
        return getRestInterface().add(key, token, name, email, telpon, pajak, service, alamat, copyProd, notes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<Message> delete(String key, String userToken, String id) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intrinsics.checkNotNullParameter(id, "id");
        return getRestInterface().delete(key, userToken, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<GeneralModel> getDataPrivilege(String key, String userToken) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        return getRestInterface().getDataPrivilege(key, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<Store>> getStore(String key, String token) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(token, "token");
        return getRestInterface().getStore(key, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<Store>> gets(String key, String userToken) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        return getRestInterface().gets(key, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This calls the same switch_ endpoint as switch_ below. Here accesskey is sent as token_user
     * and userToken is sent as id.
     */
    public final Observable<Message> logout(String key, String accesskey, String userToken) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(accesskey, "accesskey");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        return getRestInterface().switch_(key, accesskey, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<Message> simpanPrivilege(String key, String token, String cancelOrder) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(cancelOrder, "cancelOrder");
        return getRestInterface().simpanPrivilege(key, token, cancelOrder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<Message> switch_(String key, String userToken, String id) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intrinsics.checkNotNullParameter(id, "id");
        return getRestInterface().switch_(key, userToken, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * tipe is a primitive int, so it cannot be null and needs no check.
     */
    public final Observable<Message> updateConfigPrinter(String key, String token, int tipe) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(token, "token");
        return getRestInterface().updateConfigPrinter(key, token, tipe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every String argument except imagePath is null-checked. imagePath goes to createPartFromFile
     * under the part name "img". Some names change along the way: addrs2 is sent as "addrs",
     * hideTrxDate as "hide_trx_dt" and hideDueDate as "hide_due_dt".
     */
    public final Observable<Message> updateStore(String key, String token, String id, String name, String email, String phone, String alamat, String pajak, String service, String date_format, String notes, String barcode_box_ext, String imagePath, String hideCancelTrx, String showFooterNotes, String addrs2, String socmed, String hideTrxDate, String hideDueDate, String hapusLogo, String showBarcode) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(alamat, "alamat");
        Intrinsics.checkNotNullParameter(pajak, "pajak");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(date_format, "date_format");
        Intrinsics.checkNotNullParameter(notes, "notes");
        Intrinsics.checkNotNullParameter(barcode_box_ext, "barcode_box_ext");
        Intrinsics.checkNotNullParameter(hideCancelTrx, "hideCancelTrx");
        Intrinsics.checkNotNullParameter(showFooterNotes, "showFooterNotes");
        Intrinsics.checkNotNullParameter(addrs2, "addrs2");
        Intrinsics.checkNotNullParameter(socmed, "socmed");
        Intrinsics.checkNotNullParameter(hideTrxDate, "hideTrxDate");
        Intrinsics.checkNotNullParameter(hideDueDate, "hideDueDate");
        Intrinsics.checkNotNullParameter(hapusLogo, "hapusLogo");
        Intrinsics.checkNotNullParameter(showBarcode, "showBarcode");
        // Retrofit binds arguments by position, so this list must follow the parameter order of
        // StoreRestInterface.updateStore exactly. The image part is the thirteenth argument,
        // between barcode_box_ext and hideCancelTrx.
        return getRestInterface().updateStore(Helper.INSTANCE.createPartFromString(key), Helper.INSTANCE.createPartFromString(token), Helper.INSTANCE.createPartFromString(id), Helper.INSTANCE.createPartFromString(name), Helper.INSTANCE.createPartFromString(email), Helper.INSTANCE.createPartFromString(phone), Helper.INSTANCE.createPartFromString(alamat), Helper.INSTANCE.createPartFromString(pajak), Helper.INSTANCE.createPartFromString(service), Helper.INSTANCE.createPartFromString(date_format), Helper.INSTANCE.createPartFromString(notes), Helper.INSTANCE.createPartFromString(barcode_box_ext), Helper.INSTANCE.createPartFromFile(imagePath, "img"), Helper.INSTANCE.createPartFromString(hideCancelTrx), Helper.INSTANCE.createPartFromString(showFooterNotes), Helper.INSTANCE.createPartFromString(addrs2), Helper.INSTANCE.createPartFromString(socmed), Helper.INSTANCE.createPartFromString(hideTrxDate), Helper.INSTANCE.createPartFromString(hideDueDate), Helper.INSTANCE.createPartFromString(hapusLogo), Helper.INSTANCE.createPartFromString(showBarcode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
