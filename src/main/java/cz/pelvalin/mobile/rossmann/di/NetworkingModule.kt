/*
 * Declares the Koin networking graph: several Ktor HttpClient singletons told apart by name
 * qualifiers, the token, session and authenticator objects, and one Retrofit service per API. Each
 * service single asks for a Retrofit qualified by ApiType. Those Retrofits and their OkHttpClients
 * are factories, so a new pair is built on each lookup, which happens only when a service is first
 * injected. Most entries delegate to Definition lambdas that receive the scope and parameters.
 * Koin resolves lazily, so declaration order does not limit lookups.
 */
package cz.pelvalin.mobile.rossmann.di

import app.homepage.AppRatingApi
import app.homepage.HomepageApi
import app.network.api.BabyArticleApi
import app.network.api.BundleApi
import app.network.api.ClientApi
import app.network.api.CsrApi
import app.network.api.PromotionApi
import app.network.api.PublicApi
import app.network.api.PushTokenApi
import app.network.api.SplashApi
import app.yoga.dto.YogaApi
import app.network.api.RetrofitFactory
import auth.TokenStorage
import cz.pelvalin.mobile.rossmann.rest.basicAuthHttpClient
import cz.pelvalin.mobile.rossmann.rest.defaultHttpClient
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.core.qualifier.named
import org.koin.dsl.module
import storage.SessionStore
import cz.pelvalin.mobile.rossmann.club.controllers.UserController

val networking = module {
    single<HttpClient> { ShopApiHttpClientDefinition.instance(this, it) }
    single<api.CatalogApi> { CatalogApiDefinition.instance(this, it) }
    // Built from the parameters of the first lookup: the caller must pass a serializers module, or
    // it.get() fails. Later lookups get the cached instance and their parameters are ignored.
    single<Json> { Json { serializersModule = it.get() } }
    // The qualifier keeps this apart from the unqualified HttpClient above, so injecting it needs
    // named("basicAuth").
    single<HttpClient>(named("basicAuth")) { HttpClientDefinition(this, it) }
    single<Function0<String?>> { TokenSupplierDefinition(this, it) }
    // The flow Ktor APIs: the club REST host with the user's bearer token, and the login server's
    // OpenID Connect endpoints with the client's basic auth.
    single<HttpClient>(named("authorisation")) { defaultHttpClient(backendUrl("https://mbe.drugstore.example/"), AccessTokenSupplier, interceptors = getPlugins()) }
    // Same setup as the authorisation client, but a separate singleton under its own qualifier.
    single<HttpClient>(named("notification")) { defaultHttpClient(backendUrl("https://mbe.drugstore.example/"), AccessTokenSupplier, interceptors = getPlugins()) }
    single<HttpClient>(named("oauth2")) { basicAuthHttpClient(backendUrl("https://login.retailer.example/"), "<client-id>", "<client-secret>", getPlugins()) }
    single<String>(named("token_migration_password")) { "<token-migration-password>" }
    single<Authenticator> { ApiAuthenticatorDefinition(this, it) }
    single<TokenStorage> { AuthApiDefinition(this, it) }
    single<SessionStore> { SessionDefinition(this, it) }
    // A factory, so each injection gets a new UserController rather than a shared one.
    factory<UserController> { UserControllerDefinition(this, it) }
    // Each API is created once from the Retrofit of its ApiType; only PublicApi needs no login.
    single<ClientApi> { ClientApiDefinition(this, it) }
    single<PromotionApi> { authenticated().create(PromotionApi::class.java) }
    single<SplashApi> { authenticated().create(SplashApi::class.java) }
    single<BundleApi> { authenticated().create(BundleApi::class.java) }
    single<PublicApi> { get<Retrofit>(named(ApiType.PUBLIC)).create(PublicApi::class.java) }
    single<PushTokenApi> { authenticated().create(PushTokenApi::class.java) }
    single<CsrApi> { authenticated().create(CsrApi::class.java) }
    single<BabyArticleApi> { authenticated().create(BabyArticleApi::class.java) }
    single<YogaApi> { authenticated().create(YogaApi::class.java) }
    single<AppRatingApi> { authenticated().create(AppRatingApi::class.java) }
    single<HomepageApi> { authenticated().create(HomepageApi::class.java) }
    // One instance per API type, created anew on every request
    factory<Retrofit>(named(ApiType.PUBLIC)) {
        // This get() resolves the PUBLIC OkHttpClient factory below, so each public Retrofit gets
        // its own new client.
        RetrofitFactory.build(backendUrl("https://mbe.drugstore.example/"), get(named(ApiType.PUBLIC)), getConverterFactories())
    }
    factory<Retrofit>(named(ApiType.AUTHENTICATED)) { RetrofitDefinition(this, it) }
    factory<OkHttpClient>(named(ApiType.PUBLIC)) { ServiceApiDefinition(this, it) }
    factory<OkHttpClient>(named(ApiType.AUTHENTICATED)) { AuthClientApiDefinition(this, it) }
}

/**
 * Shortcut used by every authenticated API above; because the target is a factory, each call
 * builds a new Retrofit.
 */
private fun org.koin.core.scope.Scope.authenticated(): Retrofit = get(named(ApiType.AUTHENTICATED))
