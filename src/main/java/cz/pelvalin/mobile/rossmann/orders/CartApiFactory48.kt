/*
 * Builds a CartApiHolder by resolving a CartApi from the Koin scope; the passed parameters are
 * never read.
 */
package cz.pelvalin.mobile.rossmann.orders

import api.CartApi
import ordering.CartApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartApiFactory48 : Function2<Scope, ParametersHolder, CartApiHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): CartApiHolder {
        return CartApiHolder(scope.get<CartApi>())
    }
}
