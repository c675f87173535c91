/*
 * Wires the user and delivery layers for Koin. HTTP-backed APIs feed the repositories, which feed
 * DeliveriesStore and the use cases; those in turn feed UserSelectedDeliveryState. UserRepository
 * is the only single, so every factory-built repository and use case shares one
 * UserRepositoryImpl. DeliveriesRepository, DeliveriesStore and the rest are rebuilt on each
 * resolution. Definition order inside the module does not matter, because Koin resolves each get()
 * lazily when an instance is requested.
 */
package cz.pelvalin.mobile.rossmann.user

import cz.pelvalin.mobile.rossmann.user.data.DeliveriesRepositoryImpl
import cz.pelvalin.mobile.rossmann.user.data.ServicesApiImpl
import cz.pelvalin.mobile.rossmann.user.data.UserRepositoryImpl
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import cz.pelvalin.mobile.rossmann.user.framework.UserPreferencesApi
import org.koin.dsl.module
import userapi.ServicesApi
import userapi.UserPreferences
import userrepository.DeliveriesRepository
import userrepository.DeliveriesStore
import userrepository.UserDeliveryRepository
import userrepository.UserProfileRepository
import userrepository.UserRepository
import userrepository.UserSelectedDeliveryState
import userrepository.UserSettingsRepository

val libUser = module {

    /**
     * [UserPreferences] API interface factory.
     */
    factory<UserPreferences> { UserPreferencesApi(httpClient = get()) }

    /**
     * [ObserveUserSelectedDelivery] use-case factory.
     */
    factory<ObserveUserSelectedDelivery> {
        // Each resolution also creates a fresh DeliveriesStore and DeliveriesRepositoryImpl, since
        // both are factories. Only the UserRepository underneath is the shared singleton.
        ObserveUserSelectedDelivery(
            userDeliveryRepository = get(),
            deliveriesStore = get()
        )
    }

    /**
     * [UserSelectedDeliveryState] factory.
     */
    factory<UserSelectedDeliveryState> { UserSelectedDeliveryState(
        observeUserSelectedDelivery = get()
    ) }

    /**
     * [ObserveUserDeliveryPreferences] use-case factory.
     */
    factory<ObserveUserDeliveryPreferences> {
        // Takes the same two dependencies as ObserveUserSelectedDelivery, listed in reverse order.
        // The named arguments keep the mapping correct whatever the constructor's parameter order
        // is.
        ObserveUserDeliveryPreferences(
            deliveriesStore = get(),
            userDeliveryRepository = get()
        )
    }

    /**
     * [UserDeliveryRepository] factory.
     */
    factory<UserDeliveryRepository> { UserDeliveryRepository(
        userRepository = get()
    ) }

    /**
     * [UserSettingsRepository] factory.
     */
    factory<UserSettingsRepository> { UserSettingsRepository(
        userRepository = get()
    ) }

    /**
     * [UserProfileRepository] factory.
     */
    factory<UserProfileRepository> { UserProfileRepository(
        userRepository = get()
    ) }

    /**
     * [DeliveriesStore] factory.
     */
    factory<DeliveriesStore> { DeliveriesStore(
        deliveriesRepository = get()
    ) }

    /**
     * [UserRepository] singleton.
     */
    single<UserRepository> {  UserRepositoryImpl(
        userApi = get()
    ) }

    /**
     * [DeliveriesRepository] factory.
     */
    factory<DeliveriesRepository> {  DeliveriesRepositoryImpl(
        servicesApi = get()
    ) }

    /**
     * [ServicesApi] factory.
     */
    factory<ServicesApi> { ServicesApiImpl(httpClient = get()) }
}
