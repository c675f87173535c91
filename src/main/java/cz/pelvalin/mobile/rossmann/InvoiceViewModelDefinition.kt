package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation.InvoiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InvoiceViewModelDefinition : (Scope, ParametersHolder) -> InvoiceViewModel {

    companion object {
        val definition = InvoiceViewModelDefinition()
    }

    override operator fun invoke(p1: Scope, p2: ParametersHolder) = p1.definition(p2)

    private fun Scope.definition(p: ParametersHolder): InvoiceViewModel {
        // Parameters are positional, with the order id first and the account id second. Both are
        // Strings, so swapped arguments still compile.
        val orderId: String = p.elementAt(0, String::class)
        val accountId: String = p.elementAt(1, String::class)
        return InvoiceViewModel(
            orderId,
            accountId,
            get(),
            get()
        )
    }
}
