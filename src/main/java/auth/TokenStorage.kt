package auth

import app.result.Result
import cz.pelvalin.mobile.rossmann.rest.api.auth.OAuthResponse

/**
 * Gets OAuth tokens from the login server: the refresh-token grant and the password grant
 * (implemented by KTorAuthApi).
 */
interface TokenStorage {
    suspend fun getAccessToken(refreshToken: String): Result<OAuthResponse>
    suspend fun getAccessToken(username: String, password: String): Result<OAuthResponse>
}
