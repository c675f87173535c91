/*
 * Builds a PaymentGatewayHolder from the OrdersDataSource in the Koin scope; unlike the finish and
 * supplement factories, it does not request a PaymentGatewayRepository.
 */
package cz.pelvalin.mobile.rossmann.orders

import ordering.OrdersDataSource
import ordering.PaymentGatewayHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentGatewayFactory6 : Function2<Scope, ParametersHolder, PaymentGatewayHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentGatewayHolder {
        return PaymentGatewayHolder(scope.get<OrdersDataSource>())
    }
}
