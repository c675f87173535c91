/*
 * Builds an OrdersViewModel for Koin from three dependencies resolved in the calling scope; the
 * passed parameters are never read.
 */
package cz.pelvalin.mobile.rossmann

import app.checkout.OrderFlowUseCase
import app.checkout.ResultListUseCase
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrdersViewModel
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrdersViewModelDefinition : (Scope, ParametersHolder) -> OrdersViewModel {

    companion object {
        val definition = OrdersViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): OrdersViewModel {
        // Dependencies are resolved in this order, then passed in constructor order.
        val resultListUseCase: ResultListUseCase = get()
        val orderFlowUseCase: OrderFlowUseCase = get()
        val supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway = get()
        // The locals carry explicit types because each get() infers the requested binding from
        // them; the constructor then takes the payment gateway use case second and
        // orderFlowUseCase last, not the resolution order.
        return OrdersViewModel(
            resultListUseCase,
            supplementCartAndGetPaymentGateway,
            orderFlowUseCase
        )
    }
}
