/*
 * Declares a Koin module that wires the user and delivery use cases to their repositories and
 * HTTP-backed sources, and getUserLib exposes it for loading. Most bindings are factories, so each
 * lookup builds a new instance.
 */
package cz.pelvalin.mobile.rossmann.user

import cz.pelvalin.mobile.rossmann.user.data.DeliveriesRepositoryImpl
import cz.pelvalin.mobile.rossmann.user.data.ServicesApiImpl
import cz.pelvalin.mobile.rossmann.user.data.UserRepositoryImpl
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import cz.pelvalin.mobile.rossmann.user.framework.UserPreferencesApi
import delivery.DeliveryMethodsSource
import delivery.DeliveryMethodsUseCase
import delivery.ObserveSelectedDeliveryUseCase
import delivery.ObserveUserUseCase
import delivery.UpdateUserDeliveryUseCase
import delivery.UserRepository
import delivery.UserSettingsUseCase
import io.ktor.client.HttpClient
import user.mapping.DeliveryMethodApi
import user.mapping.UserAddressSource
import org.koin.core.module.Module
import org.koin.dsl.module

private val userLib = module {
    // HttpClient is not declared in this module, so another loaded module must supply it or
    // resolution fails at runtime.
    factory<DeliveryMethodApi> { UserPreferencesApi(get<HttpClient>()) }

    factory {
        val observeUser = get<ObserveUserUseCase>()
        val deliveryMethods = get<DeliveryMethodsUseCase>()
        ObserveUserSelectedDelivery(deliveryMethods, observeUser)
    }

    // Each call also builds a fresh ObserveUserSelectedDelivery through the factory above.
    factory { ObserveSelectedDeliveryUseCase(get<ObserveUserSelectedDelivery>()) }

    factory { ObserveUserDeliveryPreferences(get<DeliveryMethodsUseCase>(), get<ObserveUserUseCase>()) }

    factory { ObserveUserUseCase(get<UserRepository>()) }

    factory { UpdateUserDeliveryUseCase(get<UserRepository>()) }

    factory { UserSettingsUseCase(get<UserRepository>()) }

    factory { DeliveryMethodsUseCase(get<DeliveryMethodsSource>()) }

    // This is the only single here, so every use case built on UserRepository shares one instance
    // and its one DeliveryMethodApi.
    single<UserRepository> { UserRepositoryImpl(get<DeliveryMethodApi>()) }

    // The binding is made only under the interface type, so a lookup by DeliveriesRepositoryImpl
    // itself would not resolve.
    factory<DeliveryMethodsSource> { DeliveriesRepositoryImpl(get<UserAddressSource>()) }

    factory<UserAddressSource> { ServicesApiImpl(get<HttpClient>()) }
}

fun getUserLib(): Module = userLib
