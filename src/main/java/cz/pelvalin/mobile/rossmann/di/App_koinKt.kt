/*
 * Declares Koin dependency modules that bind interfaces to concrete implementations for the app's
 * container. BRIDGES binds a notification controller and a string store, onboarding takes its
 * declarations from OnboardingModuleInit, and application registers a use case, a view model, an
 * app link router, a named coroutine scope, remote config and version info. Every get() is
 * resolved by type from whatever modules are loaded, so each requested type must be declared in
 * one of them.
 */
package cz.pelvalin.mobile.rossmann.di

import android.net.Uri
import app.search.BooleanQueryProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import cg.NotificationsController
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import cz.pelvalin.mobile.rossmann.App
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.actions.Router
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.config.data.FirebaseRemoteConfigRepository
import cz.pelvalin.mobile.rossmann.deeplinks.createAppLinkRouter
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveOrderDeliveryMethodShouldBeSelected
import cz.pelvalin.mobile.rossmann.viewmodels.ApplicationViewModel
import notifications.PushNotificationHandler
import app.ids2.AppInfoData
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.invoice.InvoiceDownloader
import app.order.mapper.StringStore
import app.ui.styleable.BuildConfig

val BRIDGES = module {

    // A factory builds a new instance on every request, unlike single, which builds once per
    // container.
    factory<NotificationsController> {
        PushNotificationHandler()
    }

    factory<StringStore> {
        // InvoiceDownloader is exposed only through the StringStore type, and its third argument
        // comes from the container.
        InvoiceDownloader(androidContext(), backendUrl("https://shopapi.shop.example/shopapi/"), get())
    }
}

val onboarding = module(moduleDeclaration = OnboardingModuleInit)

val application = module {
    factory {
        ObserveOrderDeliveryMethodShouldBeSelected(
            observeCart = get(),
            getUserDeliveryMethod = get(),
        )
    }

    // Every constructor argument is resolved from the container, so a missing binding fails only
    // when this view model is first requested.
    viewModel {
        ApplicationViewModel(
            application = get(),
            observeOrderDeliveryMethodShouldBeSelected = get(),
            addItemToCart = get(),
            clearCartIfFinishedUseCase = get(),
            getQuantityLimits = get(),
            refreshAnalyticsUserPropertiesUseCase = get(),
            observePhysicalCartItemsCountChange = get(),
            observeNetworkState = get(),
        )
    }

    single<Router<Uri?>> {
        createAppLinkRouter(androidContext())
    }

    // Application-wide scope provided by the App instance
    single<CoroutineScope>(named(Scopes.DOMAIN)) {
        (androidApplication() as App).applicationScope
    }

    // Defaults and settings are applied asynchronously and not awaited, so early reads may happen
    // before they take effect.
    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance().also { config ->
            config.setDefaultsAsync(R.xml.remote_config_defaults)

            // The fetch interval is only overridden when the build defines one
            BuildConfig.REMOTE_CONFIG_FETCH_PERIOD?.let { intervalSeconds ->
                config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(intervalSeconds.toLong())
                        .build()
                )
            }
        }
    }

    single<BooleanQueryProvider> {
        // Reads from the remote config singleton above, so both share one instance.
        FirebaseRemoteConfigRepository(remoteConfig = get())
    }

    single<AppInfoData> {
        object : AppInfoData {
            /**
             * Both values are fixed here rather than read from the build.
             */
            override val versionName: String
                get() = "3.5.0"

            override val versionCode: Int
                get() = 5229
        }
    }

}
