package start

import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.di.backendUrl
import cz.pelvalin.mobile.rossmann.rest.api.auth.KTorAuthApi
import cz.pelvalin.mobile.rossmann.rest.basicAuthHttpClient
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import settings.UpdateSettingUseCase
import stub.server.StubServer
import stub.server.installAll

private var server: StubServer? = null

/** The backend stand-in on loopback, in this JVM; the app's base URLs point at it (setting backend.url). */
fun startBackend(): StubServer = server ?: StubServer().installAll().start().also {
    server = it
    System.setProperty("backend.url", it.url)
}

/**
 * Saves a session as a past sign-in through the intro did: the app's own OAuth client asks for
 * tokens, AppPreferences keeps them, and the onboarding counts as seen.
 */
fun seedSession(email: String, password: String) {
    val http = basicAuthHttpClient(backendUrl("https://oauth.drugstore.example/"), "<client-id>", "<client-secret>", emptyList())
    val tokens = runBlocking { KTorAuthApi(http, "<client-id>").getAccessToken(email, password) }.body ?: error("login refused: $email")
    AppPreferences.setAccessToken(tokens.accessToken)
    AppPreferences.setRefreshToken(tokens.refreshToken)
    runBlocking { GlobalContext.get().get<UpdateSettingUseCase>().execute(true) }
}
