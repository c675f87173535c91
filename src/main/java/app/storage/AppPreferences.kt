/*
 * Keeps session tokens and app settings in three private SharedPreferences files behind one
 * singleton that also serves as the SessionStore. init must run first, since reading any lateinit
 * file field before it throws. Most accessors are @Synchronized on this object, and writes use
 * apply, so they return before the change reaches disk while later reads in the process already
 * see it.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

import storage.SessionStore

object AppPreferences : SessionStore {

    private lateinit var prefs: SharedPreferences
    private lateinit var persistentPrefs: SharedPreferences
    private lateinit var barcodePrefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
        barcodePrefs = context.applicationContext.getSharedPreferences("barcode", Context.MODE_PRIVATE)
        persistentPrefs = context.applicationContext.getSharedPreferences("persistent_settings", Context.MODE_PRIVATE)
    }

    // Session Store
    @Synchronized
    override fun getAccessToken(): String? {
        // isLoggedIn relies on this returning null once clear or setAccessToken(null) has run.
        return prefs.getString("USER_ACCESS_TOKEN", null)
    }

    @Synchronized
    override fun setAccessToken(token: String?) {
        prefs.edit().putString("USER_ACCESS_TOKEN", token).apply()
    }

    @Synchronized
    override fun getRefreshToken(): String? {
        return prefs.getString("USER_REFRESH_TOKEN", null)
    }

    @Synchronized
    override fun setRefreshToken(token: String?) {
        prefs.edit().putString("USER_REFRESH_TOKEN", token).apply()
    }

    /**
     * Not synchronized as a whole: each setter locks on its own, so another thread can briefly see
     * the access token cleared while the refresh token remains.
     */
    override fun clear() {
        setAccessToken(null)
        setRefreshToken(null)
    }

// Conditional Helpers

    val isLoggedIn get() = getAccessToken() != null

    /**
     * Empties the settings file, and the barcode file too unless keepBarcodes is true;
     * persistent_settings is never cleared here, so its contents outlive every call.
     */
    fun clearAll(keepBarcodes: Boolean) {
        prefs.edit().clear().apply()
        if (!keepBarcodes) {
            barcodePrefs.edit().clear().apply()
        }
    }

// Typed Preference Accessors

    var applicationStopTime: String?
        @Synchronized get() = prefs.getString("APPLICATION_STOP_TIME", null)
        @Synchronized set(token) {
            prefs.edit().putString("APPLICATION_STOP_TIME", token).apply()
        }

    /**
     * Lives in the barcode file, which is what lets clearAll(true) keep the card number.
     */
    var userCardNumber: String?
        @Synchronized get() = barcodePrefs.getString("USER_CARD_NUMBER", null)
        @Synchronized set(token) {
            barcodePrefs.edit().putString("USER_CARD_NUMBER", token).apply()
        }

    var firebaseToken: String?
        @Synchronized get() = prefs.getString("USER_FIREBASE_TOKEN", null)
        @Synchronized set(token) {
            prefs.edit().putString("USER_FIREBASE_TOKEN", token).apply()
        }

    /**
     * An unset key reads as false here, while shouldShowTutorial below reads as true until it is
     * first written.
     */
    var isNotificationsEnabled: Boolean
        @Synchronized get() = prefs.getBoolean("NOTIFICATIONS_ENABLED", false)
        @Synchronized set(value) {
            prefs.edit().putBoolean("NOTIFICATIONS_ENABLED", value).apply()
        }

    var shouldShowTutorial: Boolean
        @Synchronized get() = prefs.getBoolean("SHOULD_SHOW_TUTORIAL", true)
        @Synchronized set(token) {
            prefs.edit().putBoolean("SHOULD_SHOW_TUTORIAL", token).apply()
        }

    var splashScreenImage: String?
        @Synchronized get() = prefs.getString("SPLASH_SCREEN_IMAGE", null)
        @Synchronized set(url) {
            prefs.edit().putString("SPLASH_SCREEN_IMAGE", url).apply()
        }

    var splashScreenLabel: String?
        @Synchronized get() = prefs.getString("SPLASH_SCREEN_LABEL", null)
        @Synchronized set(name) {
            prefs.edit().putString("SPLASH_SCREEN_LABEL", name).apply()
        }

    /**
     * Reads 0 until a timestamp has been stored.
     */
    var storesLastSyncTimestamp: Long
        @Synchronized get() = prefs.getLong("STORES_LAST_SYNC_TIMESTAMP", 0)
        @Synchronized set(timestamp) {
            prefs.edit().putLong("STORES_LAST_SYNC_TIMESTAMP", timestamp).apply()
        }
}
