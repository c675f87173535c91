/*
 * Declares two Koin modules that bind customer and promotion types to implementations. A factory
 * builds a new instance on every injection, while single keeps one shared instance. Each get() is
 * resolved by parameter type from the Koin graph, but the repositories take their APIs and DAO
 * from global holders.
 */
package cz.pelvalin.mobile.rossmann.di

import app.database.AppDatabaseHolder
import kotlinx.coroutines.Dispatchers
import client.ClientRepository2
import client.ClientTracker
import client.GetClientUseCase
import cz.pelvalin.mobile.rossmann.club.customer.data.CachingCustomerRepository
import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import cz.pelvalin.mobile.rossmann.club.customer.domain.RefreshAnalyticsUserPropertiesUseCase
import cz.pelvalin.mobile.rossmann.club.promotions.data.InMemoryCachePromotionsRepository
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import org.koin.dsl.module
import club.ellazo.ProjectApi

val client = module {
    factory<GetClientUseCase> { GetClientUseCase(get()) }
    factory<GetCustomerCardUseCase> { GetCustomerCardUseCase(get()) }
    factory<RefreshAnalyticsUserPropertiesUseCase> { RefreshAnalyticsUserPropertiesUseCase(get(), get()) }
    factory<ClientTracker> { ClientTracker() }
    // Since this is a factory, each consumer gets its own repository, so any cache it holds is not
    // shared.
    factory<ClientRepository2> {
        CachingCustomerRepository(
            api = ApiClient.customerApi,
            dao = AppDatabaseHolder.database.clientChildrenStore(),
            dispatcher = Dispatchers.Default
        )
    }
}
val homepage = module {
    // Requests for ProjectApi receive this one app-wide repository instance.
    single<ProjectApi> { InMemoryCachePromotionsRepository(
        api = ApiClient.promotionsApi,
        dispatcher = Dispatchers.Default
    ) }
}
