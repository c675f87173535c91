/*
 * Koin factory that builds a DetailLoader on an ItemListRepository. The repository is resolved for
 * the delivery service id that the caller passes in.
 */
package cz.pelvalin.mobile.rossmann

import data.loaders.DetailLoader
import data.loaders.ItemListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object DetailLoaderDefinition : (Scope, ParametersHolder) -> DetailLoader {
    override fun invoke(scope: Scope, params: ParametersHolder): DetailLoader {
        // The caller must pass the delivery service id as the first parameter, as a String.
        val (deliveryServiceId: String) = params
        return DetailLoader(
            repository = scope.get<ItemListRepository>(parameters = { parametersOf(deliveryServiceId) })
        )
    }
}
