/*
 * Produces a CartRepositoryHolder, handing it the OrdersRepository resolved from the Koin scope;
 * the call parameters are never read.
 */
package cz.pelvalin.mobile.rossmann.orders

import ordering.CartRepositoryHolder
import ordering.OrdersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersFactory47 : Function2<Scope, ParametersHolder, CartRepositoryHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): CartRepositoryHolder {
        return CartRepositoryHolder(scope.get<OrdersRepository>())
    }
}
