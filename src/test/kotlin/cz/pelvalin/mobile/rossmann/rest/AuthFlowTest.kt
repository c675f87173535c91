/*
 * Signs in to the club through the KTor OAuth client against the stub server, then calls the
 * profile through a Retrofit client built with the app's ApiAuthenticator and token interceptor,
 * so expiry, refresh and refused refresh all go through the app's own network stack.
 */
package cz.pelvalin.mobile.rossmann.rest

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.api.ClientApi
import app.network.api.RetrofitFactory
import app.network.interceptors.AcceptJsonInterceptor
import app.network.interceptors.AuthTokenInterceptor
import app.storage.AppPreferences
import converter.NullableConverterFactory
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import cz.pelvalin.mobile.rossmann.di.AccessTokenSupplier
import cz.pelvalin.mobile.rossmann.di.backendUrl
import cz.pelvalin.mobile.rossmann.rest.api.auth.KTorAuthApi
import cz.pelvalin.mobile.rossmann.rest.retrofit.auth.ApiAuthenticator
import kotlinx.coroutines.runBlocking
import listeners.AuthListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import stub.server.club.accounts
import stub.server.installAll
import user.UserLogoutCallback

/** Login, refresh and logout of the club session against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * Built per test instance, as JUnit makes one instance per test; tearDown stops it.
     */
    private val server = StubServer().installAll().start()
    /**
     * Each flag the logout callback receives, in order.
     */
    private val logouts = mutableListOf<Boolean>()
    private lateinit var authApi: KTorAuthApi

    @Before
    fun setUp() {
        System.setProperty("backend.url", server.url)
        AppPreferences.init(ApplicationProvider.getApplicationContext())
        val oauthClient = basicAuthHttpClient(backendUrl("https://oauth.drugstore.example/"), "<client-id>", "<client-secret>", emptyList())
        authApi = KTorAuthApi(oauthClient, "<client-id>")
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so later tests don't inherit the stopped server's URL.
        System.clearProperty("backend.url")
    }

    private fun login(password: String) = runBlocking { authApi.getAccessToken("jana.novakova@example.cz", password) }

    private fun clientApi(): ClientApi {
        // The authenticator refreshes through authApi and records each logout flag in logouts.
        val authenticator = ApiAuthenticator(authApi, UserLogoutCallback { logouts += it }, AppPreferences,
            object : AuthListener { override fun onLogout() {} })
        val client = RetrofitFactory.buildApi(authenticator, listOf(AcceptJsonInterceptor()), listOf(AuthTokenInterceptor(AccessTokenSupplier)))
        // Retrofit asks converter factories in order, so NullableConverterFactory sees each body
        // before Gson does.
        val converters = listOf(NullableConverterFactory(), GsonProvider.createConverterFactory())
        return RetrofitFactory.build(backendUrl("https://mbe.drugstore.example/"), client, converters).create(ClientApi::class.java)
    }

    @Test
    fun loginGivesTokensThatOpenTheProfile() {
        val tokens = login("Heslo123").body!!
        AppPreferences.setAccessToken(tokens.accessToken)
        assertEquals("Jana", clientApi().getClientDetails().execute().body()!!.firstname)
    }

    @Test
    fun wrongPasswordIsRefused() {
        // Only the first letter's case differs from the valid password.
        val result = login("heslo123")
        assertEquals(400, result.status)
        assertEquals("Nesprávný e-mail nebo heslo.", result.message)
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // A zero lifetime issues an access token that is already expired; restoring the lifetime
        // before the call keeps the refreshed token valid.
        server.accounts.accessTokenLifetimeMillis = 0
        val tokens = login("Heslo123").body!!
        server.accounts.accessTokenLifetimeMillis = 60_000
        AppPreferences.setAccessToken(tokens.accessToken)
        AppPreferences.setRefreshToken(tokens.refreshToken)
        assertEquals("2900000010017", clientApi().getClientDetails().execute().body()!!.cardNumber)
        // A changed stored token shows that the authenticator refreshed the token and saved it.
        assertNotEquals(tokens.accessToken, AppPreferences.getAccessToken())
    }

    @Test
    fun refusedRefreshLogsOut() {
        AppPreferences.setAccessToken("expired")
        AppPreferences.setRefreshToken("revoked")
        assertEquals(401, clientApi().getClientDetails().execute().code())
        // Runs work queued on the main looper before the logout is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.isLoggedIn)
        // One logout, with true.
        assertEquals(listOf(true), logouts)
    }
}
