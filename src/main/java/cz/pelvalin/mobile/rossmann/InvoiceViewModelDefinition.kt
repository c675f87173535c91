/*
 * Builds an InvoiceViewModel for Koin from two positional String parameters and two dependencies
 * resolved from the calling scope.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation.InvoiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InvoiceViewModelDefinition : (Scope, ParametersHolder) -> InvoiceViewModel {

    companion object {
        val definition = InvoiceViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): InvoiceViewModel {
        // Both values are Strings, so a caller that swaps orderId and accountId still compiles and
        // resolves without error.
        val orderId: String = params.elementAt(0, String::class)
        val accountId: String = params.elementAt(1, String::class)
        return InvoiceViewModel(
            orderId,
            accountId,
            get(),
            get()
        )
    }
}
