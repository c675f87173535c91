/*
 * Registers the store services in a Koin module, each as one lazily created instance shared across
 * the app.
 */
package cz.pelvalin.mobile.rossmann.store

import cz.pelvalin.mobile.rossmann.shopapi.impl.store.StoresApiImpl
import cz.pelvalin.mobile.rossmann.store.data.StoresDistanceControllerImpl
import org.koin.dsl.module
import storeapi.StoresApi
import storedistance.StoresDistanceController

/**
 * Both definitions are single, so every get() of either interface returns the same instance. The
 * httpClient must be declared in another loaded module, or resolution fails on the first request.
 */
val libStores = module {

    /**
     * [StoresApi] implementation provider.
     */
    single<StoresApi> { StoresApiImpl(httpClient = get()) }

    /**
     * [StoresDistanceController] implementation provider.
     */
    single<StoresDistanceController> {
        StoresDistanceControllerImpl(
            sd.a_2.a(this),
        )
    }
}
