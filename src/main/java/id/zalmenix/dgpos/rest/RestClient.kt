/*
 * Keeps one Retrofit client for the current backend address and makes the app's REST interfaces
 * from it. Each response passes through a single interceptor, which turns a failed connection or
 * an error status into a RestException before the Gson converter or the RxJava2 adapter sees the
 * body.
 */
package id.zalmenix.dgpos.rest

import com.google.gson.Gson
import id.zalmenix.dgpos.models.Message
import id.zalmenix.dgpos.rest.entity.RestException
import id.zalmenix.dgpos.utils.AppConstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Builds the REST interfaces on AppConstant.BASE_URL. An error answer of the backend becomes a
 * RestException with its status as the code and its message; a failed connection becomes
 * CODE_NO_INTERNET.
 */
class RestClient private constructor(private val baseUrl: String) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val response = try {
                // Only the network step is inside this try. The RestException thrown for an error
                // status is raised after it and so is not caught again.
                chain.proceed(chain.request())
            } catch (e: IOException) {
                throw RestException(RestException.CODE_NO_INTERNET, e.message)
            }
            if (!response.isSuccessful) {
                // The error body is read as a Message. A missing, empty or malformed body gives
                // null, and the HTTP reason phrase is used instead.
                val message = try {
                    Gson().fromJson(response.body()?.string(), Message::class.java)?.message
                } catch (e: Exception) {
                    null
                }
                throw RestException(response.code(), message ?: response.message())
            }
            response
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> createInterface(service: Class<T>): T = retrofit.create(service)

    companion object {
        private var instance: RestClient? = null

        fun getInstance(): RestClient? {
            // A null instance also fails this comparison, so the first call builds the client.
            // After that the same client is reused until BASE_URL changes, and then the next call
            // builds one on the new address.
            if (instance?.baseUrl != AppConstant.BASE_URL) instance = RestClient(AppConstant.BASE_URL)
            return instance
        }
    }
}
