package cz.pelvalin.mobile.rossmann.di

import app.database.AppDatabaseHolder
import app.homepage.HomepageApi
import app.coroutines.DispatcherProvider
import app.network.api.BabyArticleApi
import app.network.api.CommonApi
import app.network.api.CsrApi
import app.network.api.PromotionApi
import app.network.api.PublicApi
import app.network.api.PushTokenApi
import app.network.api.SecondaryPromotionApi
import app.yoga.dto.YogaApi
import app.homepage.AppRatingApi
import catalog.CatalogApi
import client.CustomerRepository
import client.ClientTracker
import client.GetClientUseCase
import cz.pelvalin.mobile.rossmann.club.customer.data.CachingCustomerRepository
import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import cz.pelvalin.mobile.rossmann.club.customer.domain.RefreshAnalyticsUserPropertiesUseCase
import cz.pelvalin.mobile.rossmann.club.promotions.data.InMemoryCachePromotionsRepository
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.shopapi.createShopApiClient
import cz.pelvalin.mobile.rossmann.shopapi.impl.prod.CatalogApiImpl
import app.network.api.RetrofitFactory
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import promotions.PromotionsRepository
import retrofit2.Retrofit

val networking = module {
    // One HttpClient is shared by the whole app, and CatalogApiImpl below receives this same
    // instance.
    single<HttpClient> {
        createShopApiClient(
            "https://shopapi.shop.example/shopapi/",
            "CZ",
            "cs_CZ",
            shopApiClientConfig(),
            get(),
            get()
        )
    }
    single<CatalogApi> { CatalogApiImpl(get()) }
    // The qualifier picks which Retrofit setup builds the API. Because each API is a single, its
    // proxy is created once and reused.
    single<PromotionApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(PromotionApi::class.java) }
    single<CommonApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(CommonApi::class.java) }
    single<SecondaryPromotionApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(SecondaryPromotionApi::class.java) }
    single<PublicApi> { get<Retrofit>(named(ApiType.PUBLIC)).create(PublicApi::class.java) }
    single<PushTokenApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(PushTokenApi::class.java) }
    single<CsrApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(CsrApi::class.java) }
    single<BabyArticleApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(BabyArticleApi::class.java) }
    single<YogaApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(YogaApi::class.java) }
    single<AppRatingApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(AppRatingApi::class.java)}
    single<HomepageApi> { get<Retrofit>(named(ApiType.AUTHENTICATED)).create(HomepageApi::class.java)}
    // As a factory, every lookup builds a new Retrofit. The API singles above each trigger this
    // only once.
    factory<Retrofit> { RetrofitFactory.create("https://mbe.shop.example/", get(qualifier = named(ApiType.PUBLIC)), getInterceptors()) }
}

val client = module {
    factory<GetClientUseCase> { GetClientUseCase(get()) }
    factory<GetCustomerCardUseCase> { GetCustomerCardUseCase(get()) }
    factory<RefreshAnalyticsUserPropertiesUseCase> { RefreshAnalyticsUserPropertiesUseCase(get()) }
    factory<ClientTracker> { ClientTracker() }
    // A factory, so each injection gets its own repository, and state held in one instance is not
    // seen by others. Its dependencies come from static holders, not get(), so module overrides do
    // not reach them.
    factory<CustomerRepository> {
        CachingCustomerRepository(
            api = ApiClient.customerApi,
            promotionDao = AppDatabaseHolder.database.promotionDao(),
            dispatcher = DispatcherProvider.default()
        )
    }
}
val homepage = module {
    // A single, so every consumer shares one instance and whatever it holds in memory.
    single<PromotionsRepository> { InMemoryCachePromotionsRepository(
        api = ApiClient.promotionsApi,
        dispatcher = DispatcherProvider.default()
    ) }
}
