package cz.pelvalin.mobile.rossmann

import app.checkout.OrderNumberUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new OrderNumberUpdater on each resolution from the scope's definitions; it reads no parameters.
 */
class OrderNumberUpdaterDefinition : (Scope, ParametersHolder) -> OrderNumberUpdater {

    companion object {
        val definition = OrderNumberUpdaterDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): OrderNumberUpdater = OrderNumberUpdater(get())
}
