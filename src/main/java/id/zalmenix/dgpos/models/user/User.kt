package id.zalmenix.dgpos.models.user

/**
 * A signed-in user's session.
 */
class User {
    /**
     * Returned by login. A field the reply omits stays null.
     */
    var token: String? = null
    var user_device_id: String? = null
}
