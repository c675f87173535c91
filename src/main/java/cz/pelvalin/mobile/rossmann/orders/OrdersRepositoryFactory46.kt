/*
 * Koin definition wrapping the scope's OrdersRepository in an OrdersRepositoryHolder;
 * OrdersFactory47 and GetActiveOrdersPreview take that same repository type, so one registration
 * serves all three.
 */
package cz.pelvalin.mobile.rossmann.orders

import ordering.OrdersRepository
import ordering.OrdersRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersRepositoryFactory46 : Function2<Scope, ParametersHolder, OrdersRepositoryHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrdersRepositoryHolder {
        return OrdersRepositoryHolder(scope.get<OrdersRepository>())
    }
}
