package id.zalmenix.dgpos.models.supplier;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * key takes the session token and token_user the device id.
 */
public interface SupplierRestInterface {

    /**
     * Every supplier, or, with a keyword, those whose name holds it.
     */
    @GET("supplier/list.php")
    Observable<List<Supplier>> gets(@Query("key") String key, @Query("token_user") String tokenUser, @Query("keyword") String keyword);
}
