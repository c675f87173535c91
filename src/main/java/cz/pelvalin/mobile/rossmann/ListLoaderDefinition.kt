/*
 * Koin factory that builds a ListLoader on an ItemRepository resolved for the caller's delivery
 * service id. StoreListPageLoaderDefinition requests it with that same id.
 */
package cz.pelvalin.mobile.rossmann

import data.loaders.ItemRepository
import data.loaders.ListLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object ListLoaderDefinition : (Scope, ParametersHolder) -> ListLoader {
    override fun invoke(scope: Scope, params: ParametersHolder): ListLoader {
        val (deliveryServiceId: String) = params
        return ListLoader(
            repository = scope.get<ItemRepository>(parameters = { parametersOf(deliveryServiceId) })
        )
    }
}
