package content

import app.storage.AppPreferences
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import stub.server.StubServer
import stub.server.installAll

/** The backend stand-in; the app's modules point their APIs at it. */
class Backend {
    val server: StubServer = StubServer().installAll().start().also { System.setProperty("backend.url", it.url) }
    /** Signs in a seeded member and gives the access token's header value. */
    fun bearer(username: String = "jana.novakova@example.cz", password: String = "Heslo123"): String {
        val body = okhttp3.FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build()
        val request = Request.Builder().url(server.url + "oauth/token").post(body).header("Authorization", okhttp3.Credentials.basic("<client-id>", "<client-secret>")).build()
        val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return "Bearer " + com.google.gson.JsonParser.parseString(json).asJsonObject["access_token"].asString
    }

    /** Signs in a seeded member as the app keeps the session: its access token in the preferences. */
    fun login(app: android.app.Application, username: String = "jana.novakova@example.cz") {
        AppPreferences.setAccessToken(bearer(username).removePrefix("Bearer "))
    }

    /** The app's API, as its networking module wires it. */
    inline fun <reified T : Any> api(): T = GlobalContext.get().get()
}
