package id.zalmenix.dgpos.rest.entity

import java.io.IOException

/**
 * A failed call: the backend's error code and message, or CODE_NO_INTERNET when it could not be
 * reached.
 */
class RestException(val errorCode: Int, message: String?) : IOException(message) {
    companion object {
        const val CODE_USER_NOT_FOUND = 401
        const val CODE_UPDATE_APP = 426
        const val CODE_MAINTENANCE = 503
        /**
         * Not an HTTP status. It marks a call that never reached the backend.
         */
        const val CODE_NO_INTERNET = -1
    }
}
