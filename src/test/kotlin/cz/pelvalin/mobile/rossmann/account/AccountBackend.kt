package cz.pelvalin.mobile.rossmann.account

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.database.AppDatabaseHolder
import app.network.api.ClientApi
import app.network.api.PublicApi
import app.network.api.PushTokenApi
import app.network.api.RetrofitFactory
import app.network.interceptors.AcceptJsonInterceptor
import app.network.interceptors.AuthTokenInterceptor
import app.storage.AppPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import auth.TokenStorage
import client.ClientTracker
import converter.NullableConverterFactory
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import cz.pelvalin.mobile.rossmann.di.AccessTokenSupplier
import cz.pelvalin.mobile.rossmann.di.backendUrl
import cz.pelvalin.mobile.rossmann.rest.api.auth.KTorAuthApi
import cz.pelvalin.mobile.rossmann.rest.basicAuthHttpClient
import cz.pelvalin.mobile.rossmann.rest.retrofit.auth.ApiAuthenticator
import listeners.AuthListener
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import store.appModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import stub.server.installAll
import user.UserLogoutCallback
import java.net.ServerSocket

/** One port for the whole run: the app's ApiClient keeps the first API objects it is given. */
private val port by lazy { ServerSocket(0).use { it.localPort } }

/** A fresh backend stand-in with the club APIs the account screens call, joined through Koin as the app joins them. */
fun startAccountBackend(): StubServer {
    val server = StubServer(port).installAll().start()
    System.setProperty("backend.url", server.url)
    val context = ApplicationProvider.getApplicationContext<Application>()
    AppPreferences.init(context)
    quietAnalytics()
    AppDatabaseHolder.init(context)
    if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
    val authApi = KTorAuthApi(basicAuthHttpClient(backendUrl("https://oauth.drugstore.example/"), "<client-id>", "<client-secret>", emptyList()), "<client-id>")
    val authenticator = ApiAuthenticator(authApi, UserLogoutCallback { }, AppPreferences, object : AuthListener { override fun onLogout() {} })
    val client = RetrofitFactory.buildApi(authenticator, listOf(AcceptJsonInterceptor()), listOf(AuthTokenInterceptor(AccessTokenSupplier)))
    // On a device Retrofit answers on the main thread; on the JVM it must be told so.
    val retrofit = RetrofitFactory.build(backendUrl("https://mbe.drugstore.example/"), client, listOf(NullableConverterFactory(), GsonProvider.createConverterFactory()))
        .newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    // What the manifest merger adds for the Firebase SDKs: their component registrars.
    shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
        packageName = context.packageName; name = ComponentDiscoveryService::class.java.name
        metaData = Bundle().apply {
            listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar").forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        }
    })
    if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("stand-in").build())
    stopKoin()
    startKoin {
        androidContext(context)
        modules(appModules + module {
            single<TokenStorage> { authApi }
            single<ClientApi> { retrofit.create(ClientApi::class.java) }
            single<PublicApi> { retrofit.create(PublicApi::class.java) }
            single<PushTokenApi> { retrofit.create(PushTokenApi::class.java) }
            single { ClientTracker() }
        })
    }
    return server
}

/** Stops the stand-in and takes down what startAccountBackend set up, so later tests start their own. */
fun stopAccountBackend(server: StubServer) {
    server.stop()
    stopKoin()
    FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
}
