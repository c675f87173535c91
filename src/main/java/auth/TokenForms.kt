package auth

import io.ktor.http.Parameters

/**
 * Form fields of the oauth/token grants; basicAuthUsername is the client id that also
 * authenticates the request.
 */
object TokenForms {
    fun password(username: String, password: String, basicAuthUsername: String): Parameters = Parameters.build {
        append("grant_type", "password")
        append("username", username)
        append("password", password)
        append("client_id", basicAuthUsername)
    }

    fun refresh(refreshToken: String, basicAuthUsername: String): Parameters = Parameters.build {
        append("grant_type", "refresh_token")
        append("refresh_token", refreshToken)
        append("client_id", basicAuthUsername)
    }
}
