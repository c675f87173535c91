/*
 * Koin definition that assembles FinishCartAndGetPaymentGateway from a CartRepository and a
 * PaymentGatewayRepository, both resolved from the given scope; the call parameters are ignored.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.FinishCartAndGetPaymentGateway
import ordering.CartRepository
import ordering.PaymentGatewayRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinishCartFactory49 : Function2<Scope, ParametersHolder, FinishCartAndGetPaymentGateway> {
    override fun invoke(scope: Scope, params: ParametersHolder): FinishCartAndGetPaymentGateway {
        val cartRepository: CartRepository = scope.get()
        val paymentGatewayRepository: PaymentGatewayRepository = scope.get()
        // Arguments go in constructor order: the cart repository first, then the payment gateway
        // repository.
        return FinishCartAndGetPaymentGateway(cartRepository, paymentGatewayRepository)
    }
}
