package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new BuyAgain on each resolution from the scope's definitions; it reads no parameters.
 */
class BuyAgainDefinition : (Scope, ParametersHolder) -> BuyAgain {

    companion object {
        val definition = BuyAgainDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): BuyAgain = BuyAgain(get())
}
