package tokens

import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode

/**
 * Form bodies (application/x-www-form-urlencoded) of the OpenID Connect token and logout requests;
 * the client authenticates with basic auth, so no client id is in the body.
 */
object TokenRequestBodies {
    fun password(username: String, password: String): String =
        form("grant_type" to "password", "username" to username, "password" to password)

    fun exchange(authCode: String, redirectUri: String): String =
        form("grant_type" to "authorization_code", "code" to authCode, "redirect_uri" to redirectUri)

    fun refresh(refreshToken: String): String = form("grant_type" to "refresh_token", "refresh_token" to refreshToken)

    fun logout(refreshToken: String): String = form("refresh_token" to refreshToken)

    private fun form(vararg fields: Pair<String, String>): String =
        Parameters.build { fields.forEach { (name, value) -> append(name, value) } }.formUrlEncode()
}
