package id.zalmenix.dgpos.models.store;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import i.m.c.i_2;

import id.zalmenix.dgpos.models.GeneralModel;
import id.zalmenix.dgpos.models.Message;
import id.zalmenix.dgpos.rest.RestClient;
import id.zalmenix.dgpos.rest.RestModel;
import id.zalmenix.dgpos.utils.Helper;

import java.util.List;

public final class StoreRestModel extends RestModel<StoreRestInterface> {

    public StoreRestModel(Context context) {
        super(context);
        i_2.e(context, "context");
    }

    @Override
    public StoreRestInterface createRestInterface() {
        RestClient instance = RestClient.Companion.getInstance();
        i_2.c(instance);
        return instance.createInterface(StoreRestInterface.class);
    }

    /**
     * Name, contact, tax and service values go in as strings, and none of them may be null.
     * copyProd is sent as a plain int form field.
     */
    public final Observable<Message> add(String key, String token, String name, String email, String telpon, String alamat, String pajak, String service, int copyProd, String notes) {
        i_2.e(key, "key");
        i_2.e(token, "token");
        i_2.e(name, "name");
        i_2.e(email, "email");
        i_2.e(telpon, "telpon");
        i_2.e(alamat, "alamat");
        i_2.e(pajak, "pajak");
        i_2.e(service, "service");
        i_2.e(notes, "notes");
        // The interface expects tax and service before address. That is why pajak and service are
        // passed ahead of alamat here, although alamat comes first in this method's own
        // parameters. Keep this order if either signature changes.
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).add(key, token, name, email, telpon, pajak, service, alamat, copyProd, notes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.add(key,to…dSchedulers.mainThread())");
        return request;
    }

    /**
     * Each request built below is set to run on one scheduler and deliver on another before it is
     * returned. The caller only has to subscribe.
     */
    public final Observable<Message> delete(String key, String userToken, String id) {
        i_2.e(key, "key");
        i_2.e(userToken, "userToken");
        i_2.e(id, "id");
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).delete(key, userToken, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.delete(key…dSchedulers.mainThread())");
        return request;
    }

    public final Observable<GeneralModel> getDataPrivilege(String key, String userToken) {
        i_2.e(key, "key");
        i_2.e(userToken, "userToken");
        Observable<GeneralModel> request = ((StoreRestInterface) getRestInterface()).getDataPrivilege(key, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.getDataPri…dSchedulers.mainThread())");
        return request;
    }

    /**
     * Returns a list even for a single store's info, matching the list type declared on the
     * endpoint.
     */
    public final Observable<List<Store>> getStore(String key, String token) {
        i_2.e(key, "key");
        i_2.e(token, "token");
        Observable<List<Store>> request = ((StoreRestInterface) getRestInterface()).getStore(key, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.getStore(k…dSchedulers.mainThread())");
        return request;
    }

    public final Observable<List<Store>> gets(String key, String userToken) {
        i_2.e(key, "key");
        i_2.e(userToken, "userToken");
        Observable<List<Store>> request = ((StoreRestInterface) getRestInterface()).gets(key, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.gets(key,u…dSchedulers.mainThread())");
        return request;
    }

    /**
     * Uses the same switch endpoint as switch_. accesskey fills the token_user slot and userToken
     * fills the id slot.
     */
    public final Observable<Message> logout(String key, String accesskey, String userToken) {
        i_2.e(key, "key");
        i_2.e(accesskey, "accesskey");
        i_2.e(userToken, "userToken");
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).switch_(key, accesskey, userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.switch(key…dSchedulers.mainThread())");
        return request;
    }

    public final Observable<Message> simpanPrivilege(String key, String token, String cancelOrder) {
        i_2.e(key, "key");
        i_2.e(token, "token");
        i_2.e(cancelOrder, "cancelOrder");
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).simpanPrivilege(key, token, cancelOrder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.simpanPriv…dSchedulers.mainThread())");
        return request;
    }

    public final Observable<Message> switch_(String key, String userToken, String id) {
        i_2.e(key, "key");
        i_2.e(userToken, "userToken");
        i_2.e(id, "id");
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).switch_(key, userToken, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.switch(key…dSchedulers.mainThread())");
        return request;
    }

    /**
     * tipe goes out as an int form field, unchecked, so any value reaches the server unchanged.
     */
    public final Observable<Message> updateConfigPrinter(String key, String token, int tipe) {
        i_2.e(key, "key");
        i_2.e(token, "token");
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).updateConfigPrinter(key, token, tipe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.updateConf…dSchedulers.mainThread())");
        return request;
    }

    /**
     * Sends every field as a separate multipart part. All strings except imagePath must be
     * non-null. imagePath is not checked, so how a missing image is handled depends on
     * createPartFromFile.
     */
    public final Observable<Message> updateStore(String key, String token, String id, String name, String email, String phone, String alamat, String pajak, String service, String date_format, String notes, String barcode_box_ext, String imagePath, String hideCancelTrx, String showFooterNotes, String addrs2, String socmed, String hideTrxDate, String hideDueDate, String hapusLogo, String showBarcode) {
        i_2.e(key, "key");
        i_2.e(token, "token");
        i_2.e(id, "id");
        i_2.e(name, "name");
        i_2.e(email, "email");
        i_2.e(phone, "phone");
        i_2.e(alamat, "alamat");
        i_2.e(pajak, "pajak");
        i_2.e(service, "service");
        i_2.e(date_format, "date_format");
        i_2.e(notes, "notes");
        i_2.e(barcode_box_ext, "barcode_box_ext");
        i_2.e(hideCancelTrx, "hideCancelTrx");
        i_2.e(showFooterNotes, "showFooterNotes");
        i_2.e(addrs2, "addrs2");
        i_2.e(socmed, "socmed");
        i_2.e(hideTrxDate, "hideTrxDate");
        i_2.e(hideDueDate, "hideDueDate");
        i_2.e(hapusLogo, "hapusLogo");
        i_2.e(showBarcode, "showBarcode");
        // Argument order must match the interface exactly, because every part is the same type and
        // a swap would still compile. The image part is created under the name "img", and it sits
        // between barcode_box_ext and hideCancelTrx.
        Observable<Message> request = ((StoreRestInterface) getRestInterface()).updateStore(Helper.INSTANCE.createPartFromString(key), Helper.INSTANCE.createPartFromString(token), Helper.INSTANCE.createPartFromString(id), Helper.INSTANCE.createPartFromString(name), Helper.INSTANCE.createPartFromString(email), Helper.INSTANCE.createPartFromString(phone), Helper.INSTANCE.createPartFromString(alamat), Helper.INSTANCE.createPartFromString(pajak), Helper.INSTANCE.createPartFromString(service), Helper.INSTANCE.createPartFromString(date_format), Helper.INSTANCE.createPartFromString(notes), Helper.INSTANCE.createPartFromString(barcode_box_ext), Helper.INSTANCE.createPartFromFile(imagePath, "img"), Helper.INSTANCE.createPartFromString(hideCancelTrx), Helper.INSTANCE.createPartFromString(showFooterNotes), Helper.INSTANCE.createPartFromString(addrs2), Helper.INSTANCE.createPartFromString(socmed), Helper.INSTANCE.createPartFromString(hideTrxDate), Helper.INSTANCE.createPartFromString(hideDueDate), Helper.INSTANCE.createPartFromString(hapusLogo), Helper.INSTANCE.createPartFromString(showBarcode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        i_2.d(request, "restInterface.updateStor…dSchedulers.mainThread())");
        return request;
    }
}
