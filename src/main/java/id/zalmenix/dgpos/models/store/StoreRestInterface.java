/*
 * Declares the store and privilege endpoints as a Retrofit interface, with each path relative to
 * the client's base URL. GET calls send their arguments as query parameters, the @FormUrlEncoded
 * POST calls send form fields, and updateStore sends a multipart body that can carry an image
 * file. Every call returns an RxJava Observable, whose item is the reply body converted into the
 * declared type.
 */
package id.zalmenix.dgpos.models.store;

import io.reactivex.Observable;

import id.zalmenix.dgpos.models.GeneralModel;
import id.zalmenix.dgpos.models.Message;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface StoreRestInterface {

    /**
     * gets and getStore take the same two query values and both yield a list of Store, but they
     * call different paths.
     */
    @GET("stores/list.php")
    Observable<List<Store>> gets(@Query(
            "login_store_key") String loginStoreKey, @Query("token_user") String tokenUser);

    @GET("stores/storeinfo.php")
    Observable<List<Store>> getStore(@Query(
            "login_store_key") String loginStoreKey, @Query("token_user") String tokenUser);

    @GET("privilege/index.php")
    Observable<GeneralModel> getDataPrivilege(@Query(
            "key") String key, @Query("token_user") String tokenUser);

    @GET("stores/delete.php")
    Observable<Message> delete(@Query(
            "key") String key, @Query("token_user") String tokenUser, @Query("id") String id);

    /**
     * The trailing underscore is needed because switch is a reserved word in Java.
     */
    @GET("stores/switch.php")
    Observable<Message> switch_(@Query("key") String key, @Query("token_user") String tokenUser, @Query("id") String id);

    @FormUrlEncoded
    @POST("privilege/save.php")
    Observable<Message> simpanPrivilege(@Field("key") String key, @Field("token_user") String tokenUser, @Field("cancel_order") String cancelOrder);

    /**
     * tipe goes out as an int form field, so its decimal text is what the server receives.
     */
    @FormUrlEncoded
    @POST("stores/printer.php")
    Observable<Message> updateConfigPrinter(@Field("key") String key, @Field("token_user") String tokenUser, @Field("tipe") int tipe);

    @FormUrlEncoded
    @POST("stores/addstore.php")
    Observable<Message> add(@Field("key") String key, @Field("token_user") String tokenUser, @Field("name_store") String nameStore, @Field("email") String email, @Field("nohp") String nohp, @Field("tax") String tax, @Field("service_charge") String serviceCharge, @Field("address") String address, @Field("copyProd") int copyProd, @Field("footer_notes") String footerNotes);

    @Multipart
    @POST("stores/update.php")
    Observable<Message> updateStore(@Part("key") RequestBody key, @Part("token_user") RequestBody tokenUser, @Part("id") RequestBody id, @Part("name_store") RequestBody nameStore, @Part("email") RequestBody email, @Part("nohp") RequestBody nohp, @Part("address") RequestBody address, @Part("tax") RequestBody tax, @Part("service_charge") RequestBody serviceCharge, @Part("date_format") RequestBody dateFormat, @Part("footer_notes") RequestBody footerNotes, @Part("barcode_box_ext") RequestBody barcodeBoxExt, @Part MultipartBody.Part image, @Part("hideCancelTrx") RequestBody hideCancelTrx, @Part("showFooterNotes") RequestBody showFooterNotes, @Part("addrs") RequestBody addrs, @Part("socmed") RequestBody socmed, @Part("hide_trx_dt") RequestBody hideTrxDate, @Part("hide_due_dt") RequestBody hideDueDate, @Part("hapusLogo") RequestBody hapusLogo, @Part("showBarcode") RequestBody showBarcode);
}
