/*
 * Stores app settings, login tokens and the user role in three private SharedPreferences files,
 * and acts as the app's TokenStorage. initialize must run before any member is used, because all
 * three files are lateinit. Session data lives in the settings file and card data in the barcode
 * file. Values that must survive logout live in the persistent file, which clearPreferences never
 * clears. Most accessors lock on this object, and every write uses apply, so the in-memory value
 * changes at once while the disk write happens later.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import android.content.Context
import android.content.SharedPreferences
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import storage.TokenStorage

@Suppress("TooManyFunctions")
object SharedPrefs : TokenStorage {

    /**
     * Settings file with tokens, the notifications flag, splash data, stop time, sync timestamp
     * and migration tries; clearPreferences always wipes it.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Holds the card number and membership flag, and is wiped only when clearPreferences gets
     * keepBarcodePrefs = false.
     */
    private lateinit var barcodePrefs: SharedPreferences
    /**
     * Holds the first-launch flag, the permission-asked flag, the user role and the Firebase
     * token; clearPreferences does not touch it.
     */
    private lateinit var persistentPrefs: SharedPreferences

    /**
     * Using the application context means this singleton does not keep a passed-in Activity alive.
     */
    fun initialize(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
        barcodePrefs = context.applicationContext.getSharedPreferences("barcode", Context.MODE_PRIVATE)
        persistentPrefs = context.applicationContext
            .getSharedPreferences("persistent_settings", Context.MODE_PRIVATE)
    }

    private const val ACCESS_TOKEN_KEY = "USER_ACCESS_TOKEN"
    private const val FIREBASE_TOKEN_KEY = "USER_FIREBASE_TOKEN"
    private const val REFRESH_TOKEN_KEY = "USER_REFRESH_TOKEN"
    private const val REFRESH_TOKEN_MIGRATION_TRIES = "REFRESH_TOKEN_MIGRATION_TRIES"
    private const val NOTIFICATIONS_ENABLED = "NOTIFICATIONS_ENABLED"
    private const val SPLASH_SCREEN_LABEL = "SPLASH_SCREEN_LABEL"
    private const val SPLASH_SCREEN_IMAGE = "SPLASH_SCREEN_IMAGE"
    private const val ROSSMANEK_MEMBERSHIP = "ROSSMANEK_MEMBERSHIP"
    private const val USER_CARD_NUMBER = "USER_CARD_NUMBER"
    private const val APPLICATION_STOP_TIME = "APPLICATION_STOP_TIME"
    private const val STORES_LAST_SYNC_TIMESTAMP = "STORES_LAST_SYNC_TIMESTAMP"
    private const val APPLICATION_FIRST_LAUNCH = "APPLICATION_FIRST_LAUNCH"
    private const val NOTIFICATION_PERMISSIONS_ASKED = "NOTIFICATION_PERMISSIONS_ASKED"
    private const val USER_ROLE = "USER_ROLE"
    /**
     * Clearing the settings file also removes both tokens, so isLoggedIn reads false right after
     * this call.
     */
    fun clearPreferences(keepBarcodePrefs: Boolean) {
        prefs.edit().clear().apply()
        if (!keepBarcodePrefs) {
            barcodePrefs.edit().clear().apply()
        }
    }

    /**
     * Only the access token counts here; a stored refresh token on its own still reads as logged
     * out.
     */
    val isLoggedIn: Boolean
        get() = getAccessToken() != null

    @get:Synchronized
    val isNotificationsEnabled: Boolean
        get() = prefs.getBoolean(NOTIFICATIONS_ENABLED, false)

    @Synchronized
    fun setNotificationsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply()
    }

    @get:Synchronized
    val splashScreenLabel: String?
        get() = prefs.getString(SPLASH_SCREEN_LABEL, null)

    @Synchronized
    fun setSplashScreenLabel(splashScreenLabel: String?) {
        prefs.edit().putString(SPLASH_SCREEN_LABEL, splashScreenLabel).apply()
    }

    @get:Synchronized
    val splashScreenImage: String?
        get() = prefs.getString(SPLASH_SCREEN_IMAGE, null)

    @Synchronized
    fun setSplashScreenImage(splashScreenImage: String?) {
        prefs.edit().putString(SPLASH_SCREEN_IMAGE, splashScreenImage).apply()
    }

    @get:Synchronized
    val isRossmanekMembership: Boolean
        get() = barcodePrefs.getBoolean(ROSSMANEK_MEMBERSHIP, false)

    @Synchronized
    fun setRossmanekMembership(rossmanekMembership: Boolean) {
        barcodePrefs.edit().putBoolean(ROSSMANEK_MEMBERSHIP, rossmanekMembership).apply()
    }

    @get:Synchronized
    val userCardNumber: String?
        get() = barcodePrefs.getString(USER_CARD_NUMBER, null)

    @Synchronized
    fun setUserCardNumber(userCardNumber: String?) {
        barcodePrefs.edit().putString(USER_CARD_NUMBER, userCardNumber).apply()
    }

    @get:Synchronized
    val applicationStopTime: String?
        get() = prefs.getString(APPLICATION_STOP_TIME, null)

    @Synchronized
    fun setApplicationStopTime(applicationStopTime: String?) {
        prefs.edit().putString(APPLICATION_STOP_TIME, applicationStopTime).apply()
    }

    /**
     * The default is true when the key is absent, so a fresh install reads as a first launch until
     * false is written.
     */
    @get:Synchronized
    val applicationFirstLaunch: Boolean
        get() = persistentPrefs.getBoolean(APPLICATION_FIRST_LAUNCH, true)

    @Synchronized
    fun setApplicationFirstLaunch(applicationFirstLaunch: Boolean) {
        persistentPrefs.edit().putBoolean(APPLICATION_FIRST_LAUNCH, applicationFirstLaunch).apply()
    }

    @get:Synchronized
    val isNotificationPermissionsAsked: Boolean
        get() = persistentPrefs.getBoolean(NOTIFICATION_PERMISSIONS_ASKED, false)

    @Synchronized
    fun setNotificationPermissionsAsked(notificationPermissionsAsked: Boolean) {
        persistentPrefs.edit().putBoolean(NOTIFICATION_PERMISSIONS_ASKED, notificationPermissionsAsked).apply()
    }

    /**
     * Reads 0 when no sync has been stored yet.
     */
    @get:Synchronized
    val storesLastSyncTimestamp: Long
        get() = prefs.getLong(STORES_LAST_SYNC_TIMESTAMP, 0)

    @Synchronized
    fun setStoresLastSyncTimestamp(lastSyncTimestamp: Long) {
        prefs.edit().putLong(STORES_LAST_SYNC_TIMESTAMP, lastSyncTimestamp).apply()
    }

    /**
     * The stored enum string is turned back through UserRole.valueOf, which throws
     * IllegalArgumentException if the string names no constant.
     */
    @get:Synchronized
    val userRole: UserRole?
        get() = persistentPrefs.getString(USER_ROLE, null)?.let { UserRole.valueOf(it) }

    /**
     * Each call builds a new cold flow, which registers its own listener per collector.
     */
    fun getUserRoleFlow(): Flow<UserRole?> = getFlowForUserRole(persistentPrefs)

    @Synchronized
    fun setUserRole(role: UserRole?) {
        // Passing null removes the key, so userRole reads null afterwards and role flows emit
        // null.
        persistentPrefs.edit().putString(USER_ROLE, role?.toString()).apply()
    }
    @Synchronized
    override fun getFirebaseToken(): String? {
        return persistentPrefs.getString(FIREBASE_TOKEN_KEY, null)
    }

    @Synchronized
    override fun setFirebaseToken(firebaseToken: String?) {
        // The token is kept in the persistent file, so it survives clearPreferences and
        // clearTokens.
        persistentPrefs.edit().putString(FIREBASE_TOKEN_KEY, firebaseToken).apply()
    }

    @Synchronized
    override fun getAccessToken(): String? {
        return prefs.getString(ACCESS_TOKEN_KEY, null)
    }

    @Synchronized
    override fun setAccessToken(accessToken: String?) {
        prefs.edit().putString(ACCESS_TOKEN_KEY, accessToken).apply()
    }

    @Synchronized
    override fun getRefreshToken(): String? {
        return prefs.getString(REFRESH_TOKEN_KEY, null)
    }

    @Synchronized
    override fun setRefreshToken(refreshToken: String?) {
        prefs.edit().putString(REFRESH_TOKEN_KEY, refreshToken).apply()
    }

    /**
     * Both keys are removed, so isLoggedIn becomes false, but the Firebase token stays.
     */
    override fun clearTokens() {
        setAccessToken(null)
        setRefreshToken(null)
    }

    /**
     * Reads 0 when nothing has been stored yet.
     */
    @Synchronized
    override fun getRefreshTokenMigrationTries(): Int {
        return prefs.getInt(REFRESH_TOKEN_MIGRATION_TRIES, 0)
    }

    @Synchronized
    override fun setRefreshTokenMigrationTries(tries: Int) {
        prefs.edit().putInt(REFRESH_TOKEN_MIGRATION_TRIES, tries).apply()
    }

    /**
     * A reset sets the count to the maximum, not to zero, so getRefreshTokenMigrationTries returns
     * 3 afterwards.
     */
    override fun resetRefreshTokenMigrationTries() {
        setRefreshTokenMigrationTries(getMaxRefreshTokenMigrationTries())
    }

    override fun getMaxRefreshTokenMigrationTries(): Int {
        return 3
    }

    /**
     * The role is saved in the persistent file, and the migration tries are restored to 3.
     */
    override fun setPermanentUserRole() {
        setUserRole(UserRole.PERMANENT_USER)
        resetRefreshTokenMigrationTries()
    }

    // Emits the stored role (if any) and then every later change of the role key.
    private fun getFlowForUserRole(preferences: SharedPreferences): Flow<UserRole?> = callbackFlow {
        // Changes to other keys are ignored. trySend is used because the callback cannot suspend,
        // and the UNLIMITED buffer below is fused into this channel, so no value is dropped for
        // lack of space.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (USER_ROLE == key) {
                trySend(preferences.getString(USER_ROLE, null)?.let { UserRole.valueOf(it) })
            }
        }
        // The listener is registered before the initial read, so a write that lands between the
        // two is still delivered.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // When no role is stored, nothing is emitted at first, not even null; collectors wait for
        // the first write.
        if (preferences.contains(USER_ROLE)) {
            send(preferences.getString(USER_ROLE, null)?.let { UserRole.valueOf(it) })
        }

        // The producer stays suspended here until the collector cancels, and then the listener is
        // removed.
        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.buffer(Channel.UNLIMITED)
}
