package cz.pelvalin.mobile.rossmann.orders

import ordering.OrdersDataSource
import ordering.OrdersDataSourceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrdersDataSourceFactory7 : Function2<Scope, ParametersHolder, OrdersDataSourceHolder> {
    override fun invoke(params: Scope, defParameters: ParametersHolder): OrdersDataSourceHolder {
        // Each invocation builds a new holder around the OrdersDataSource resolved from the scope.
        return OrdersDataSourceHolder(params.get<OrdersDataSource>())
    }
}
