package cz.pelvalin.mobile.rossmann

import app.analytics.AnalyticsHub
import analytics.setup.installAnalytics
import app.coroutines.j1_2
import app.coroutines.l0_2
import coil.ComponentRegistry
import coil.ImageLoader
import imageloading.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.google.android.gms.maps.MapsInitializer
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import app.database.AppDatabaseHolder
import store.appModules
import app.forms.DiscountPopupViewModel
import kotlinx.coroutines.CoroutineScope
import launcher.start
import navigation.MainScreenNavigator
import notifications.NotificationHandlerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import pushnotifications.PushHandlerProvider
import qa.e_2
import screenmodel.BaseScreenModel
import app.storage.AppPreferences
import app.tracing.TraceRouter
import tracing.installTracker

class App : BaseScreenModel(), ImageLoaderFactory, MainScreenNavigator {

    /**
     * Nothing here cancels this scope, so its coroutines live as long as the process.
     */
    val applicationScope: CoroutineScope = CoroutineScope(j1_2.b(null) + l0_2.a())

    override fun onCreate() {
        super.onCreate()

        AppPreferences.init(this)
        AppDatabaseHolder.init(this)
        DiscountPopupViewModel.init(this)
        // Koin may be started only once per process; a second startKoin call throws.
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        e_2.c().g(true)

        AnalyticsHub.installAnalytics(this)
        TraceRouter.installTracker()

        initAppCenter()
        // Requests the latest map renderer; the renderer actually granted arrives in
        // onMapRendererReady and may be an older one.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, ::onMapRendererReady)
    }

    override fun createPushHandlerProvider(): PushHandlerProvider {
        return NotificationHandlerFactory()
    }

    private fun onMapRendererReady(mapRenderer: MapsInitializer.Renderer) {
        // Nothing to do once the renderer has been chosen.
    }

    private fun initAppCenter() {
        AppCenter.start(this, "<APP_CENTER_APP_SECRET>", Crashes::class.java)
    }

    override fun openMainScreen() {
        // The third argument keeps its default value.
        MainActivity.start(this, null, clearTask = true)
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .b(false)
            .components(ComponentRegistry.Builder()
                .add(SvgDecoder.Factory())
                .build())
            .f(true)
            .build()
    }
}
