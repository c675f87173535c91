/*
 * Registers the order and checkout bindings in a Koin module: invoking the shared definition with
 * a module adds nine factory entries, each backed by the shared instance of its own definition
 * class.
 */
package cz.pelvalin.mobile.rossmann

import app.checkout.CartAnalyticsTracker
import app.checkout.RedirectUseCase
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrderDetailViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrdersViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation.InvoiceViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation.CheckPaymentResultViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation.OrderSummaryViewModel
import app.checkout.OrderNumberUpdater
import org.koin.core.module.Module

class OrdersDefinition : (Module) -> Unit {

    companion object {
        val definition = OrdersDefinition()
    }

    /**
     * Invoking with a Module only adds registrations; nothing is built until a caller resolves one
     * of these types.
     */
    override operator fun invoke(it: Module) = it.definition()

    // Every definition is registered as an unqualified factory in the root scope.
    private fun Module.definition() {

        // As factories, each lookup builds a new instance, so no state is shared between callers
        // through these bindings.
        factory<CartAnalyticsTracker>(definition = CartAnalyticsTrackerDefinition.definition)
        factory<BuyAgain>(definition = BuyAgainDefinition.definition)
        factory<OrderNumberUpdater>(definition = OrderNumberUpdaterDefinition.definition)
        factory<RedirectUseCase>(definition = RedirectUseCaseDefinition.definition)
        factory<OrderSummaryViewModel>(definition = OrderSummaryViewModelDefinition.definition)
        factory<CheckPaymentResultViewModel>(definition = CheckPaymentResultViewModelDefinition.definition)
        factory<OrdersViewModel>(definition = OrdersViewModelDefinition.definition)
        // These two view models need positional parameters at lookup: OrderDetailViewModel an id
        // at index 0, InvoiceViewModel orderId then accountId, as their definition classes read
        // them.
        factory<OrderDetailViewModel>(definition = OrderDetailViewModelDefinition.definition)
        factory<InvoiceViewModel>(definition = InvoiceViewModelDefinition.definition)
    }
}
