package id.zalmenix.dgpos.rest

import id.zalmenix.dgpos.rest.entity.RestException
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver

/**
 * Hands a call's result to success, and a failure to failure as a code and message: the
 * RestException's, or 999 and the raw message for any other failure.
 */
class ApiObserver<T : Any>(private val success: Consumer<T>, private val failure: Failure) : DisposableObserver<T>() {

    fun interface Failure {
        fun onFailedAPI(code: Int, message: String)
    }

    /**
     * Every item goes to success; a one-item Observable gives one call.
     */
    override fun onNext(t: T) = success.accept(t)

    /**
     * Completion is silent; only items and errors reach the callbacks.
     */
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // A RestException without a message gets a generic text. For other errors, a null message
        // arrives as the text "null".
        if (e is RestException) failure.onFailedAPI(e.errorCode, e.message ?: "There is an error")
        else failure.onFailedAPI(999, e.message.toString())
    }
}
