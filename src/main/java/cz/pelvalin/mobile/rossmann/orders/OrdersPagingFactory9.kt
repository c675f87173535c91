/*
 * Produces an OrdersPagingHolder backed by the OrdersDataSource resolved from the Koin scope, the
 * same type PaymentGatewayFactory6 and OrdersDataSourceFactory7 request.
 */
package cz.pelvalin.mobile.rossmann.orders

import ordering.OrdersDataSource
import ordering.OrdersPagingHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersPagingFactory9 : Function2<Scope, ParametersHolder, OrdersPagingHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrdersPagingHolder {
        return OrdersPagingHolder(scope.get<OrdersDataSource>())
    }
}
