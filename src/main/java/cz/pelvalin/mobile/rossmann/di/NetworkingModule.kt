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
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import storage.SessionStore
import token.TokenStorage
import user.UserController

val networking = module {
    single<HttpClient> { createDefaultHttpClientDefinition(it, get()) }
    // Takes its argument from the caller's parameters, not the container. Because this is a
    // single, only the first resolution's parameters are used.
    single<gk.a_2> { createApiSerializerDefinition(it, it.get()) }
    // The qualifier keeps this from replacing the unqualified HttpClient above. Inject it with
    // named("basicAuth").
    single<HttpClient>(named("basicAuth")) { createHttpClientDefinition(it, get()) }
    single<Function0<*>> { provideTokenSupplierDefinition(it, get()) }
    single<bp.b_2> { createApiAuthenticatorDefinition(it, get()) }
    single<TokenStorage> { createAuthApiDefinition(it, get()) }
    single<SessionStore> { provideSessionDefinition(it, get()) }
    factory<UserController> { createUserControllerDefinition(it) }
    // createPublicApiDefinition is called directly rather than through Koin, so each API gets its
    // own result and the container does not cache it.
    single<ClientApi> { createClientApiDefinition(createPublicApiDefinition(it)) }
    single<PromotionApi> { createPromotionApiDefinition(createPublicApiDefinition(it)) }
    single<SplashApi> { createSplashApiDefinition(createPublicApiDefinition(it)) }
    single<BundleApi> { createBundleApiDefinition(createPublicApiDefinition(it)) }
    single<PublicApi> { createPublicApiDefinition(createPublicApiDefinition(it)) }
    single<PushTokenApi> { createPushTokenApiDefinition(createPublicApiDefinition(it)) }
    // Built on createCsrRetrofitDefinition, unlike the other APIs here.
    single<CsrApi> { createCsrApiDefinition(createCsrRetrofitDefinition(it)) }
    single<BabyArticleApi> { createBabyArticleApiDefinition(createPublicApiDefinition(it)) }
    single<YogaApi> { createYogaApiDefinition(createPublicApiDefinition(it)) }
    single<AppRatingApi> { createAppRatingApiDefinition(createPublicApiDefinition(it)) }
    single<HomepageApi> { createHomepageApiDefinition(createPublicApiDefinition(it)) }
    // One instance per API type, created anew on every request
    factory<cr.a0_2>(named(ApiType.PUBLIC)) { createPublicRetrofitDefinition(it, get()) }
    factory<cr.a0_2>(named(ApiType.AUTHENTICATED)) { createRetrofitDefinition(it, get()) }
    // Callers must supply the first argument through parametersOf, or resolution throws.
    factory<bp.x_2>(named(ApiType.PUBLIC)) { createServiceApiDefinition(it.get(), it) }
    factory<bp.x_2>(named(ApiType.AUTHENTICATED)) { createRestApiDefinition(it.get(), it) }
}
