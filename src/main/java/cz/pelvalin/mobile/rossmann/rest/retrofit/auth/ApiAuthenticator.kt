/*
 * Refreshes expired credentials when OkHttp reports an authentication challenge, then retries the
 * failed request with a new bearer header. `authenticate` locks on the listener and compares the
 * failed request's header with the stored token. It refreshes only if that request used the
 * current token or had none; otherwise another thread has already refreshed. `refreshAccessToken`
 * blocks on the token call, saves both returned tokens and logs out on a 400 status. Logout clears
 * the session store and then notifies callbacks on the main thread.
 */
package cz.pelvalin.mobile.rossmann.rest.retrofit.auth

import android.os.Handler
import android.os.Looper
import auth.TokenStorage
import app.network.interceptors.AuthTokenInterceptor
import listeners.AuthListener
import user.UserLogoutCallback
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import storage.SessionStore

class ApiAuthenticator(
    private val authApi: TokenStorage,
    private val userLogoutCallback: UserLogoutCallback,
    private val tokenStorage: SessionStore,
    private val listener: AuthListener
) : Authenticator {

    /**
     * Created lazily and bound to the main looper, so logout callbacks leave OkHttp's network
     * thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun logout() {
        tokenStorage.clear()

        // Posted after the store is cleared, so listeners already see an empty session.
        handler.post {
            userLogoutCallback.onUserLogout(true)
            listener.onLogout()
        }
    }

    private fun refreshAccessToken(): String? {
        // `authenticate` is synchronous, so the calling network thread waits here until the
        // refresh finishes.
        return runBlocking {
            try {
                val token = tokenStorage.getRefreshToken() ?: return@runBlocking null

                val response = authApi.getAccessToken(token)

                if (response.isSuccess) {
                    response.body?.let {
                        tokenStorage.setAccessToken(it.accessToken)
                        tokenStorage.setRefreshToken(it.refreshToken)

                        return@runBlocking AuthTokenInterceptor.buildBearerValue(tokenStorage.getAccessToken())
                    }
                } else if (response.status == 400) {
                    logout()
                }

                return@runBlocking null
            } catch (e: Exception) {
                return@runBlocking null
            }
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Threads sharing this listener refresh one at a time; later ones see the already-updated
        // token.
        synchronized(listener) {

            val requestToken = AuthTokenInterceptor.getAuthorizationHeader(response.request)
            var currentToken = AuthTokenInterceptor.buildBearerValue(tokenStorage.getAccessToken())

            currentToken?.let { token ->
                // Refresh only when the failed request carried the current token or none at all
                if (requestToken == token || requestToken == null) {
                    currentToken = refreshAccessToken()
                }

                // A null here stops the retry; a newer token from another thread is reused without
                // refreshing.
                return currentToken?.let {
                    response.request.newBuilder()
                        .apply {
                            AuthTokenInterceptor.setAuthorization(this, it)
                        }
                        .build()
                }
            }

            return null
        }
    }
}
