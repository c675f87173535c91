/*
 * Declares the Koin dependency modules for the app and helper functions that assemble module lists
 * from a root Koin scope. The application module registers view models, the client-status factory,
 * deep-link actions, the domain scope, a configured Firebase Remote Config instance, a CartApi
 * binding and fixed build info. The onboarding module gives one shared local storage to every
 * onboarding repository it builds. Several modules declare no definitions.
 */
package cz.pelvalin.mobile.rossmann.di

import A7.Wiring
import Ma.StartupViewModel
import Qc.u_2
import Z7.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import cz.pelvalin.mobile.rossmann.App
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.config.data.FirebaseRemoteConfigRepository
import cz.pelvalin.mobile.rossmann.deeplinks.createDeepLinkActions
import cz.pelvalin.mobile.rossmann.domain.InitializeClientStatus
import cz.pelvalin.mobile.rossmann.onboarding.data.OnboardingRepositoryImpl
import cz.pelvalin.mobile.rossmann.onboarding.framework.OnboardingStorage
import cz.pelvalin.mobile.rossmann.viewmodels.ApplicationViewModel
import h7.BuildInfo
import h8.CartApi
import ka.AuthApi
import ka.ClubCardApi
import ma.AppBootstrap
import na.ClubModule
import na.VersionModule
import oa.NetworkModule
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import storage.TokenStorage
import rc.D_2
import u9.NewsletterViewModel
import v5.k_2
import x9.LocalStorage
import z9.OnboardingRepository
import z9.OnboardingUseCase

/**
 * Returns the bootstrap module followed by the one resolved from the root scope, in that order.
 */
private fun buildApplicationModules(rootScope: Scope): List<Rd.i_2.a_2> {
    val modules = ArrayList<Rd.i_2.a_2>()

    modules.add(AppBootstrap())
    modules.add(rootScope.get<Sd.a_2>())

    return modules
}

private fun buildLibModules(rootScope: Scope): List<u_2> {
    val modules = ArrayList<u_2>()

    modules.add(VersionModule("4.1.0"))

    // The network module is attached with the Android context before it is added, so it is never
    // in the list unattached.
    val networkModule = NetworkModule()
    Wiring.attach(networkModule, rootScope.androidContext())
    modules.add(networkModule)

    modules.add(ClubModule())

    return modules.toList()
}

private fun buildFeatureModules(rootScope: Scope): List<u_2> {
    // Starts from a mutable copy of the library modules, so the list returned by buildLibModules
    // is left unchanged.
    val modules = buildLibModules(rootScope = rootScope).toMutableList()

    modules.add(ClubModule())

    return modules.toList()
}

val application: Module = module {
    factory {
        InitializeClientStatus(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ApplicationViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        StartupViewModel(
            get(),
            get()
        )
    }
    single { createDeepLinkActions(androidContext()) }
    // Casts the Android application to App, so a different application class makes this definition
    // throw ClassCastException; callers must ask with the same DOMAIN qualifier.
    single<D_2>(named(Scopes.DOMAIN)) { androidApplication().let { app -> app as App }.applicationScope }
    single {
        // Defaults come from the XML resource, so config values are available before any fetch
        // succeeds.
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(R.xml.remote_config_defaults)

            // The fetch interval is only overridden when one is configured
            RemoteConfigDefaults.minimumFetchInterval?.let { minimumFetchInterval ->
                val configSettings = k_2.b_2()
                    .e(minimumFetchInterval.toLong())
                    .c()

                setConfigSettingsAsync(configSettings)
            }
        }
    }
    single<CartApi> { FirebaseRemoteConfigRepository(get()) }
    single<BuildInfo> {
        object : BuildInfo {
            /**
             * These values must be kept in step with the version string passed to VersionModule.
             */
            override fun versionName(): String = "4.1.0"
            override fun versionCode(): Int = 5686
        }
    }
}

val libArchitecture: Module = module { }

val libClub: Module = module { }

val libShopApi: Module = module { }

val libNetwork: Module = module { }

val featureOnboarding: Module = module {
    // Registered as a single, so all onboarding repositories share one storage instance.
    single<LocalStorage> { OnboardingStorage(androidContext()) }
    factory<OnboardingRepository> {
        val authApi = get<AuthApi>()
        val clubCardApi = get<ClubCardApi>()
        val storage = get<LocalStorage>()
        val tokenStorage = get<TokenStorage>()
        // The constructor takes the token storage before the local storage, which is not the order
        // in which they are resolved.
        OnboardingRepositoryImpl(authApi, clubCardApi, tokenStorage, storage)
    }
    // A factory, so each injection gets a new use case built on a new repository.
    factory { OnboardingUseCase(get()) }
}

/**
 * Declares no definitions, so loading it adds nothing to the container.
 */
val featureOthers: Module = module { }

val featureNewsletter: Module = module {
    viewModel {
        NewsletterViewModel(
            get()
        )
    }
}
