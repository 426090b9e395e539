package id.zalmenix.dgpos.rest

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RestModel<T>(context: Context) {
    /**
     * Lazy, so createRestInterface runs only after the subclass's own constructor has finished.
     */
    val restInterface: T by lazy { createRestInterface() }

    abstract fun createRestInterface(): T

    /**
     * The call runs on the io scheduler and answers on the main thread.
     */
    protected fun <R> Observable<R>.schedule(): Observable<R> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
