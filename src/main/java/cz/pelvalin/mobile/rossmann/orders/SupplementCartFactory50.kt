/*
 * Counterpart of FinishCartFactory49 for supplementing a cart: resolves a CartSupplementRepository
 * and a PaymentGatewayRepository from the scope and passes both to
 * SupplementCartAndGetPaymentGateway; parameters are ignored.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import ordering.CartSupplementRepository
import ordering.PaymentGatewayRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SupplementCartFactory50 : Function2<Scope, ParametersHolder, SupplementCartAndGetPaymentGateway> {
    override fun invoke(scope: Scope, params: ParametersHolder): SupplementCartAndGetPaymentGateway {
        val cartSupplementRepository: CartSupplementRepository = scope.get()
        val paymentGatewayRepository: PaymentGatewayRepository = scope.get()
        // Both repositories are resolved before construction, so a missing registration fails here
        // rather than when the use case runs.
        return SupplementCartAndGetPaymentGateway(cartSupplementRepository, paymentGatewayRepository)
    }
}
