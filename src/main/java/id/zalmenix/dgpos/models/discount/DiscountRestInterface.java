/*
 * Declares the discount endpoints for Retrofit: the history is read with query parameters, and a
 * new discount is posted as form fields. Each returns an RxJava Observable of the parsed reply.
 */
package id.zalmenix.dgpos.models.discount;

import id.zalmenix.dgpos.models.Message;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both calls carry key and token_user beside their own fields.
 */
public interface DiscountRestInterface {

    /**
     * The product's discounts, newest first.
     */
    @GET("discount/history.php")
    Observable<List<Discount>> getProductsDiscHs(@Query("key") String key, @Query("token_user") String tokenUser, @Query("id_product") String idProduct);

    /**
     * The dates are sent as yyyy-MM-dd.
     */
    @FormUrlEncoded
    @POST("discount/add.php")
    Observable<Message> addDiscProd(@Field("key") String key, @Field("token_user") String tokenUser, @Field("id_product") String idProduct, @Field("current_price") String price, @Field("nominal") String discount, @Field("effective_date") String effectiveDate, @Field("exp_date") String expDate, @Field("note") String note);
}
