/*
 * Keeps the sign-in token and the user device id in a private preferences file named session. Any
 * Context can read or write it.
 */
package id.zalmenix.dgpos.utils

import android.content.Context

/**
 * The signed-in session: the token and user device id that every call sends.
 */
class AppSession {
    private fun prefs(context: Context) = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun getToken(context: Context): String? = prefs(context).getString("token", null)

    fun getUserDeviceID(context: Context): String? = prefs(context).getString("user_device_id", null)

    /**
     * apply writes in the background. Passing null for a value removes that key.
     */
    fun save(context: Context, token: String?, userDeviceId: String?) {
        prefs(context).edit().putString("token", token).putString("user_device_id", userDeviceId).apply()
    }

    /**
     * This removes every key, so both getters then return null.
     */
    fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
