package id.zalmenix.dgpos.utils

/**
 * BASE_URL is a var, and RestClient.getInstance builds a new client whenever it changes.
 */
object AppConstant {
    var SCREEN_MODE = "Portrait"

    /**
     * The backend's address: by default the stand-in of stubs/backend on this machine; the system
     * property dgpos.api or a test sets another.
     */
    var BASE_URL: String = System.getProperty("dgpos.api", "http://127.0.0.1:8089/")

    object Code {
        const val CODE_FILTER_DATE_SELL = 1001
    }

    object FilterDate {
        const val MONTHLY = 3
    }
}
