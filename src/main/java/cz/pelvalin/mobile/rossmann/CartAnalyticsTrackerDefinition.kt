package cz.pelvalin.mobile.rossmann

import app.checkout.CartAnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new CartAnalyticsTracker on each resolution from the scope's definitions; it reads no parameters.
 */
class CartAnalyticsTrackerDefinition : (Scope, ParametersHolder) -> CartAnalyticsTracker {

    companion object {
        val definition = CartAnalyticsTrackerDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): CartAnalyticsTracker = CartAnalyticsTracker(get())
}
