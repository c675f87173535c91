package cz.pelvalin.mobile.rossmann.club.rest.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import events.AuthListener
import kotlinx.coroutines.runBlocking
import preferences.AuthPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.result.Result as Resource
import api.AuthApi
import headers.AuthHeaders

object ApiAuthenticator : Authenticator, KoinComponent {
    private lateinit var listener: AuthListener
    private val apiService by inject<AuthApi>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private lateinit var firebaseAnalyticsUtils: FirebaseUtils

    private fun logout() {
        AuthPreferences.clear()
        // Preferences are cleared on the calling thread, while user data and the listener are
        // handled on the main thread.
        handler.post { notifyLogout() }
    }

    private fun notifyLogout() {
        UserController().clearUserData(true)
        listener.onLogout()
    }

    private fun refreshAccessToken(): String? {
        // authenticate must return synchronously, so this blocks the OkHttp thread until the
        // refresh call finishes.
        return runBlocking {
            try {
                // A missing refresh token fails the request without logging out.
                val refreshToken = AuthPreferences.refreshToken ?: return@runBlocking null
                val resource = apiService.refreshToken(refreshToken)
                if (resource.isSuccessful) {
                    val data = resource.data
                    if (data != null) {
                        AuthPreferences.accessToken = data.accessToken
                        AuthPreferences.refreshToken = data.refreshToken
                        return@runBlocking AuthHeaders.bearerValue(AuthPreferences.accessToken)
                    } else {
                        return@runBlocking null
                    }
                } else {
                    handler.post { reportHttpError(resource) }
                    // Only a 400 from the refresh endpoint clears the session. Other error codes
                    // keep the stored tokens.
                    if (resource.code == 400) logout()
                    return@runBlocking null
                }
            } catch (e: Exception) {
                handler.post { reportTimeout() }
                return@runBlocking null
            }
        }
    }

    private fun reportHttpError(resource: Resource<*>) {
        firebaseAnalyticsUtils.fetchOAuthResult(resource.code.toString())
    }

    private fun reportTimeout() {
        firebaseAnalyticsUtils.fetchOAuthResult("timeout")
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locks on listener, so init must run first, otherwise the lateinit access throws.
        return synchronized(listener) {
            // This is synchronized so that interceptor doesn't request new access token in case
            // two or more requests arrive to this point at the same moment - first interceptor
            // requests new access token and stores the token, retries its request and while it's
            // running second interceptor does the same. To prevent it we check whether currently
            // sending token is still the latest one. If it isn't then just re-send request. If it
            // is, refresh it.
            val tokenUsedForRequest = AuthHeaders.tokenFrom(response.request)
            val bearer = AuthHeaders.bearerValue(AuthPreferences.accessToken)

            // With no stored access token there is nothing to refresh, and returning null lets
            // OkHttp hand back the 401 as is.
            if (bearer != null) {
                val newBearer =
                    if (tokenUsedForRequest == bearer || tokenUsedForRequest == null) {
                        refreshAccessToken()
                    } else {
                        bearer
                    }

                return if (newBearer != null) {
                    response.request.newBuilder().also { AuthHeaders.setBearer(it, newBearer) }.build()
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }

    fun init(listener: AuthListener, context: Context) {
        this.listener = listener
        firebaseAnalyticsUtils = FirebaseUtils(context)
    }
}
