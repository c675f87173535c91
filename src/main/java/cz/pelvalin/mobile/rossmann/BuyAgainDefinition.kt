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

    override operator fun invoke(p1: Scope, p2: ParametersHolder) = p1.definition(p2)

    private fun Scope.definition(p: ParametersHolder): BuyAgain = BuyAgain(get())
}
