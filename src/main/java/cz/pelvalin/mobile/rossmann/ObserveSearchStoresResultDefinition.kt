package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveSearchStoresResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveSearchStoresResultDefinition : (Scope, ParametersHolder) -> ObserveSearchStoresResult {

    companion object {
        val definition = ObserveSearchStoresResultDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): ObserveSearchStoresResult {
        // deliveryServiceId must be at index 0. It is wrapped again so the first dependency also reads it at
        // index 0.
        val deliveryServiceId: String = params.elementAt(0, String::class)
        return ObserveSearchStoresResult(
            get(parameters = ObserveSearchStoresParametersProvider(deliveryServiceId)),
            get()
        )
    }
}
