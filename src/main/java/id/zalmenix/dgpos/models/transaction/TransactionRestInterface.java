/*
 * Declares the deposit endpoints for Retrofit; each takes key and token_user as query parameters
 * and returns an RxJava Observable of the parsed reply.
 */
package id.zalmenix.dgpos.models.transaction;

import id.zalmenix.dgpos.models.Message;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TransactionRestInterface {

    /**
     * The deposits dated from start_date to end_date (yyyy-MM-dd), newest first.
     */
    @GET("deposit/list.php")
    Observable<List<Deposit>> getDeposits(@Query("key") String key, @Query("token_user") String tokenUser, @Query("start_date") String startDate, @Query("end_date") String endDate);

    /**
     * The whole top-up, with its rows and total, goes as the request body.
     */
    @POST("deposit/add.php")
    Observable<Message> topup(@Query("key") String key, @Query("token_user") String tokenUser, @Body RequestTopup request);

    /**
     * Returns the single deposit with this invoice number.
     */
    @GET("deposit/detail.php")
    Observable<Deposit> getDeposit(@Query("key") String key, @Query("token_user") String tokenUser, @Query("no_invoice") String noInvoice);
}
