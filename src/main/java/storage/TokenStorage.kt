package storage

/**
 * Keeps the session's tokens and the push token (SharedPrefs stores them in the "settings"
 * preferences). The save/get shorthands are the names the auth, registration and account code use.
 */
interface TokenStorage {
    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String?)
    fun getRefreshToken(): String?
    fun setRefreshToken(refreshToken: String?)
    fun clearTokens()
    fun getFirebaseToken(): String?
    fun setFirebaseToken(firebaseToken: String?)
    fun getRefreshTokenMigrationTries(): Int
    fun setRefreshTokenMigrationTries(tries: Int)
    fun resetRefreshTokenMigrationTries()
    fun getMaxRefreshTokenMigrationTries(): Int
    fun setPermanentUserRole()

    fun saveAccessToken(accessToken: String?) = setAccessToken(accessToken)
    fun saveRefreshToken(refreshToken: String?) = setRefreshToken(refreshToken)
    /** The access token that authorises the caller's requests. */
    fun getToken(): String? = getAccessToken()
    /** Stores the Firebase push token. */
    fun saveToken(token: String?) = setFirebaseToken(token)
}
