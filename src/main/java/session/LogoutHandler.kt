package session

/**
 * Ends the user's session and clears the user's data; crashOnError is passed on to the clearing.
 */
interface LogoutHandler {
    fun logout(crashOnError: Boolean)
}
