/*
 * Holds a username and password, which toBasicHeader joins with a colon.
 */
package auth

class Credentials(val username : String , val password: String)
