/*
 * Returns a newly constructed CartMapper on every invocation, taking nothing from the scope or the
 * parameters, so it has no dependencies to register.
 */
package cz.pelvalin.mobile.rossmann.orders

import mapping.CartMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersSettingsFactory8 : Function2<Scope, ParametersHolder, CartMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): CartMapper {
        return CartMapper()
    }
}
