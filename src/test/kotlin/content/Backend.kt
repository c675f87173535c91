package content

import android.os.Handler
import android.os.Looper
import app.network.api.RetrofitFactory
import converter.NullableConverterFactory
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import cz.pelvalin.mobile.rossmann.di.backendUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import stub.server.StubServer
import stub.server.installAll

/** The backend stand-in, and the club API's Retrofit pointed at it (as the app's networking module builds it). */
class Backend {
    val server: StubServer = StubServer().installAll().start().also { System.setProperty("backend.url", it.url) }

    /** Signs in a seeded member and gives the access token's header value. */
    fun bearer(username: String = "jana.novakova@example.cz", password: String = "Heslo123"): String {
        val body = okhttp3.FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build()
        val request = Request.Builder().url(server.url + "oauth/token").post(body).header("Authorization", okhttp3.Credentials.basic("<client-id>", "<client-secret>")).build()
        val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return "Bearer " + com.google.gson.JsonParser.parseString(json).asJsonObject["access_token"].asString
    }

    fun retrofit(bearer: String? = null): Retrofit = RetrofitFactory.build(
        backendUrl("https://mbe.drugstore.example/"),
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { bearer?.let { header("Authorization", it) } }.build())
        }.build(),
        listOf(NullableConverterFactory(), GsonProvider.createConverterFactory()),
    ).newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()

    inline fun <reified T> api(bearer: String? = null): T = retrofit(bearer).create(T::class.java)
}
