/*
 * Adds the club feature's bindings to the Koin module it is given. Use cases, mappers and the
 * customer repository are factories, so each request builds a new instance. ClubManager and the
 * API interfaces are singles, created once and then reused.
 */
package cz.pelvalin.mobile.rossmann.di

import club.ClubManager
import clubapi.AuthenticatedClubApi
import clubapi.CardApi
import clubapi.CouponsApi
import clubapi.NotificationsApi
import clubapi.OffersApi
import clubapi.ProfileApi
import clubapi.PublicClubApi
import clubapi.ShopsApi
import customer.CustomerAnalyticsMapper
import customer.CustomerRepository
import customer.GetCustomerUseCase
import customer.RefreshCustomerUseCase
import cz.pelvalin.mobile.rossmann.club.customer.data.CachingCustomerRepository
import cz.pelvalin.mobile.rossmann.club.customer.domain.RefreshAnalyticsUserPropertiesUseCase
import cz.pelvalin.mobile.rossmann.club.notifications.GenerateFcmToken
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.rest.api.di.ApiType
import database.AppDatabase
import notifications.RefreshNotificationsPermissionUseCase
import org.koin.core.module.Module
import restapi.createApi

internal object LibClubModule : (Module) -> Unit {

    override fun invoke(module: Module) {

        with(module) {

            // Koin creates this instance on the first request and reuses it afterwards.
            single { ClubManager() }
            factory { GetCustomerUseCase(get<CustomerRepository>()) }
            factory { RefreshCustomerUseCase(get<CustomerRepository>()) }
            // Takes the SharedPrefs object directly instead of resolving it from Koin.
            factory { GenerateFcmToken(SharedPrefs) }
            factory { RefreshNotificationsPermissionUseCase() }
            factory {
                // Both dependencies are factories, so each instance of this use case gets its own
                // new copies.
                RefreshAnalyticsUserPropertiesUseCase(get<GetCustomerUseCase>(), get<CustomerAnalyticsMapper>())
            }
            factory { CustomerAnalyticsMapper() }
            // Bound under the CustomerRepository interface, which is the type the use cases above
            // request. Its arguments come from static accessors, not from Koin.
            factory<CustomerRepository> {
                CachingCustomerRepository(
                    ApiClient.getPublicApi(),
                    AppDatabase.get().personalInfoDao(),
                    rc.M_2.b()
                )
            }
            // Only this API uses ApiType.PUBLIC; every API below uses AUTHENTICATED. `this` passes
            // the Koin scope to createApi.
            single { createApi(this, PublicClubApi::class.java, ApiType.PUBLIC) }
            single { createApi(this, CouponsApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, CardApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, OffersApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, ProfileApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, NotificationsApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, ShopsApi::class.java, ApiType.AUTHENTICATED) }
            single { createApi(this, AuthenticatedClubApi::class.java, ApiType.AUTHENTICATED) }
        }
    }
}
