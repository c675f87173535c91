package content

import android.os.Handler
import android.os.Looper
import app.network.api.RetrofitFactory
import app.network.interceptors.AuthTokenInterceptor
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.di.AccessTokenSupplier
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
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
    val server: StubServer = StubServer(port()).installAll().start().also { System.setProperty("backend.url", it.url) }

    /**
     * The app's ApiClient keeps the first API objects of the run; when another test bound them to a
     * stand-in on some port, this one listens there too.
     */
    private fun port(): Int = try {
        val lazy = ApiClient::class.java.getDeclaredField("publicApi").apply { isAccessible = true }.get(ApiClient) as Lazy<*>
        val handler = java.lang.reflect.Proxy.getInvocationHandler(lazy.takeIf { it.isInitialized() }!!.value)
        val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }.apply { isAccessible = true }.get(handler) as Retrofit
        retrofit.baseUrl().port
    } catch (e: Exception) {
        0
    }

    /** Signs in a seeded member and gives the access token's header value. */
    fun bearer(username: String = "jana.novakova@example.cz", password: String = "Heslo123"): String {
        val body = okhttp3.FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build()
        val request = Request.Builder().url(server.url + "oauth/token").post(body).header("Authorization", okhttp3.Credentials.basic("<client-id>", "<client-secret>")).build()
        val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return "Bearer " + com.google.gson.JsonParser.parseString(json).asJsonObject["access_token"].asString
    }

    /** Signs in a seeded member as the app keeps the session: its access token in the preferences. */
    fun login(app: android.app.Application, username: String = "jana.novakova@example.cz") {
        AppPreferences.init(app)
        AppPreferences.setAccessToken(bearer(username).removePrefix("Bearer "))
    }

    fun retrofit(): Retrofit = RetrofitFactory.build(
        backendUrl("https://mbe.drugstore.example/"),
        OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AccessTokenSupplier)).build(),
        listOf(NullableConverterFactory(), GsonProvider.createConverterFactory()),
    ).newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()

    inline fun <reified T> api(): T = retrofit().create(T::class.java)
}
