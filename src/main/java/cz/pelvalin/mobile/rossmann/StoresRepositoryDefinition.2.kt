/*
 * Koin factory that provides ItemRepository as a StoresRepositoryImpl limited to the given
 * delivery service id. It uses the StoreApi from the scope and dispatchers from
 * DispatcherProvider.
 */
package cz.pelvalin.mobile.rossmann

import app.coroutines.DispatcherProvider
import cz.pelvalin.mobile.rossmann.store.data.StoresRepositoryImpl
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import store2.StoreApi

public object StoresRepositoryDefinition : (Scope, ParametersHolder) -> ItemRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): ItemRepository {
        // The id is wrapped in a one-element set, and each call constructs a new
        // StoresRepositoryImpl.
        val (deliveryServiceId: String) = params
        return StoresRepositoryImpl(
            deliveryServices = setOf(deliveryServiceId),
            storeApi = scope.get<StoreApi>(),
            dispatchers = DispatcherProvider.get(),
        )
    }

}
