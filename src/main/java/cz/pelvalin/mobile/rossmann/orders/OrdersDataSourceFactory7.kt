/*
 * Wraps an OrdersDataSource resolved from the Koin scope in an OrdersDataSourceHolder; the
 * parameters holder goes unused, so callers need pass none.
 */
package cz.pelvalin.mobile.rossmann.orders

import ordering.OrdersDataSource
import ordering.OrdersDataSourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersDataSourceFactory7 : Function2<Scope, ParametersHolder, OrdersDataSourceHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrdersDataSourceHolder {
        return OrdersDataSourceHolder(scope.get<OrdersDataSource>())
    }
}
