/*
 * Declares the Koin module that builds the customer library's objects. One repository combines the
 * remote source with the customer store taken from ApplicationCustomerLibraryComponent.graph and
 * runs on Dispatchers.IO. The data source, local store and push token registration each wrap a
 * repository, while Logout reads that same graph store directly.
 */
package cz.pelvalin.mobile.rossmann.customer

import cz.pelvalin.mobile.rossmann.club.controllers.PushTokenController
import cz.pelvalin.mobile.rossmann.customer.data.CachingCustomerRepository
import cz.pelvalin.mobile.rossmann.customer.domain.Logout
import cz.pelvalin.mobile.rossmann.customer.domain.RefreshAnalyticsUserPropertiesUseCase
import customercomponent.ApplicationCustomerLibraryComponent
import customerdata.CustomerDataSource
import customerdata.CustomerLocalStore
import customerdata.CustomerRepositoryInterface
import customerdata.PushTokenRegistration
import customerremote.CustomerRemoteSource
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import pushsending.PushTokenSendingInterface
import pushtoken.PushTokenRegistrationInterface
import sessionstore.SessionStore

// Every definition is a factory, so each lookup builds a new instance.
val libCustomer = module {
    // CustomerRemoteSource is not declared in this module, so another loaded module must provide
    // it or this lookup fails; the store bypasses Koin entirely.
    factory<CustomerRepositoryInterface> {
        CachingCustomerRepository(
            customerRemoteSource = get<CustomerRemoteSource>(),
            customerStore = ApplicationCustomerLibraryComponent.graph.getCustomerStore(),
            dispatcher = Dispatchers.IO
        )
    }
    // Each resolution also builds a separate repository for this wrapper.
    factory<CustomerDataSource> {
        CustomerDataSource(
            customerRepositoryInterface = get<CustomerRepositoryInterface>()
        )
    }
    factory<CustomerLocalStore> {
        CustomerLocalStore(
            customerRepositoryInterface = get<CustomerRepositoryInterface>()
        )
    }
    // Resolving this chain creates a data source, its repository and a SessionStore, all new.
    factory<RefreshAnalyticsUserPropertiesUseCase> {
        RefreshAnalyticsUserPropertiesUseCase(
            customerDataSource = get<CustomerDataSource>(),
            sessionStore = get<SessionStore>()
        )
    }
    factory<Logout> {
        Logout(
            pushTokenRegistrationInterface = get<PushTokenRegistrationInterface>(),
            customerStore = ApplicationCustomerLibraryComponent.graph.getCustomerStore(),
            backgroundDispatcher = Dispatchers.IO
        )
    }
    factory<PushTokenRegistration> {
        PushTokenRegistration(customerRepositoryInterface = get<CustomerRepositoryInterface>())
    }
    // Every consumer receives a distinct SessionStore object.
    factory<SessionStore> {
        SessionStore()
    }
    // Both dependencies must come from other loaded modules.
    factory<PushTokenRegistrationInterface> {
        PushTokenRegistrationInterface(
            pushTokenController = get<PushTokenController>(),
            pushTokenSendingInterface = get<PushTokenSendingInterface>()
        )
    }
}
