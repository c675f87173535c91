/*
 * Builds an OrderDetailViewModel for Koin from an id passed at index 0 and four dependencies the
 * scope resolves by constructor parameter type.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderDetailViewModelDefinition : (Scope, ParametersHolder) -> OrderDetailViewModel {

    companion object {
        val definition = OrderDetailViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): OrderDetailViewModel {
        // Resolution throws if index 0 is missing or not a String; any extra parameters are
        // ignored.
        val id: String = params.elementAt(0, String::class)
        return OrderDetailViewModel(
            id,
            get(),
            get(),
            get(),
            get()
        )
    }
}
