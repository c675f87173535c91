package user

/**
 * Clears the user's data when the session ends; crashOnError is passed on to the logout.
 */
fun interface UserLogoutCallback {
    fun onUserLogout(crashOnError: Boolean)
}
