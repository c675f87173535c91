/*
 * Declares a Koin module that wires the networking stack. Each Retrofit is built from the
 * OkHttpClient registered under the same ApiType qualifier, so public and authenticated pairs must
 * stay matched. The module also supplies preferences, credentials, a user provider, Gson and a
 * cache. Entries declared with single are created once per container, while factory entries build
 * a new object on every lookup.
 */
package cz.pelvalin.mobile.rossmann.di

import cache.CacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.pelvalin.mobile.rossmann.App
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.rest.api.di.ApiType
import cz.pelvalin.mobile.rossmann.rest.retrofit.auth.ApiAuthenticator
import login.AuthConfig
import login.AuthCredentials
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import rest.RestClientFactory
import retrofit2.Retrofit
import session.AppPrefs
import session.AuthListener
import token.TokenStore
import user.UserProvider

private val libNetwork = module {
    single<() -> Unit>{ NetworkInitializer() }
    // Four dependencies are resolved by type from this graph. The cast requires the running
    // application to be App, or resolution throws ClassCastException.
    single<Authenticator> { ApiAuthenticator(get(), get(), get(), get(), androidApplication() as App) }

    // app utils
    single<AppPrefs> { SharedPrefs }

    // network
    factory<AuthConfig> { AuthConfig(backendUrl("https://login.retailer.example")) }
    // Because this is a factory, the stored user name is re-read on each lookup, and a missing one
    // becomes an empty string rather than null.
    factory<AuthCredentials> {
        AuthCredentials(
            SharedPrefs.getUserName().orEmpty(),
            backendUrl("https://login.retailer.example")
        )
    }
    factory<UserProvider> { UserController() }
    factory<Retrofit>(named(ApiType.PUBLIC)) {
        RestClientFactory.create(
                backendUrl("https://mbe.retailer.example/"),
                get<OkHttpClient>(named(ApiType.PUBLIC)),
                applicationModules(this)
        )
    }
    factory<Retrofit>(named(ApiType.AUTHENTICATED)) {
        RestClientFactory.create(
                backendUrl("https://mbe.retailer.example/"),
                get<OkHttpClient>(named(ApiType.AUTHENTICATED)),
                applicationModules(this)
        )
    }
    // The public client gets null and an empty list, unlike the authenticated one, which
    // AuthenticatedRestApiFactory builds from five resolved dependencies.
    factory<OkHttpClient>(named(ApiType.PUBLIC)) {
        RestClientFactory.createApi(
            null,
            featureModules(this),
            emptyList(),
        )
    }
    factory<OkHttpClient>(named(ApiType.AUTHENTICATED)) {
        AuthenticatedRestApiFactory.create(get(), get(), get(), get(), get())
    }
    factory<GsonBuilder> {
        GsonBuilder()
    }

    factory<CacheManager> {
        CacheManager(androidContext().cacheDir)
    }
    factory<Gson> {
        get<GsonBuilder>().create()
    }
    // A single TokenStore answers both TokenStore and AuthListener lookups, so every caller of
    // either type shares one token state.
    single { TokenStore() }.bind(AuthListener::class)
}
