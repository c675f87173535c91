package listeners

/**
 * Told when the session ends because its tokens could not be refreshed.
 */
interface AuthListener {
    fun onLogout()
}
