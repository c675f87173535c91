package storage

/**
 * The session's access and refresh tokens; the getters return null when no session is stored.
 */
interface SessionStore {
  fun setAccessToken(token: String?)
  fun getAccessToken(): String?
  fun clear()
  fun getRefreshToken() : String?
  fun setRefreshToken(token : String? )
}
