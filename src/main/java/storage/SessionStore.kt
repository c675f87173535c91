package storage

/**
 * Token and user id getters return non-null String, so implementations need a value when unset.
 */
interface SessionStore {
  fun setToken(token: String)
  fun getToken(): String
  fun clear2()
  fun getUserId() : String
  fun setUserId(s : String )
}
