/*
 * Application class that sets up app-wide services in onCreate: storage singletons, Koin
 * dependency injection, Firebase performance collection, analytics, tracing, AppCenter crash
 * reporting and the Maps renderer, in that order. It also supplies the push handler provider,
 * Coil's image loader and navigation to the main screen.
 */
package cz.pelvalin.mobile.rossmann

import app.analytics.AnalyticsHub
import analytics.installAnalytics
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.google.android.gms.maps.MapsInitializer
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import app.database.AppDatabaseHolder
import store.appModules
import app.forms.DiscountPopupViewModel
import com.google.firebase.perf.FirebasePerformance
import cz.pelvalin.mobile.rossmann.club.CoreApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import navigation.MainScreenNavigator
import notifications.NotificationHandlerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import pushnotifications.PushHandlerProvider
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import app.tracing.TraceRouter
import app.tracing.installTracker

class App : CoreApp(), ImageLoaderFactory, MainScreenNavigator {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself. Nothing in this class cancels the scope.
     */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob(null) + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()

        AppPreferences.init(this)
        SharedPrefs.initialize(this)
        AppDatabaseHolder.init(this)
        DiscountPopupViewModel.init(this)
        // Koin may be started only once per process, and a second startKoin call throws. onCreate
        // runs once per process, so this holds.
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)

        AnalyticsHub.installAnalytics(this)
        TraceRouter.installTracker()

        initAppCenter()
        // Requests the latest renderer. The callback receives the renderer Maps actually chose,
        // which can be the legacy one.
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
        MainActivity.launch(this, null, clearTask = true)
    }

    /**
     * Coil calls this to build its singleton loader. SvgDecoder adds SVG support, and disabling
     * RGB_565 keeps full-colour bitmaps with alpha.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .allowRgb565(false)
            .components(ComponentRegistry.Builder()
                .add(SvgDecoder.Factory())
                .build())
            .crossfade(true)
            .build()
    }
}
