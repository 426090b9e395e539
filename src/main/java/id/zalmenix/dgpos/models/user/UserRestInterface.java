package id.zalmenix.dgpos.models.user;

import id.zalmenix.dgpos.models.Message;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserRestInterface {

    /**
     * The one call here that takes credentials instead of a session token.
     */
    @FormUrlEncoded
    @POST("user/login.php")
    Observable<User> login(@Field("email") String email, @Field("password") String password);

    /**
     * Has the backend send the user of this email and outlet a one-time code, replacing an earlier
     * one.
     */
    @FormUrlEncoded
    @POST("user/forgot.php")
    Observable<Message> forgot(@Field("email") String email, @Field("outlet_code") String outletCode);

    /**
     * otp is the code sent by forgot; password is the new one.
     */
    @FormUrlEncoded
    @POST("user/reset.php")
    Observable<Message> reset(@Field("email") String email, @Field("outlet_code") String outletCode, @Field("otp") String otp, @Field("password") String password);
}
