package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation.CheckPaymentResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new CheckPaymentResultViewModel on each resolution from the scope's definitions; it reads no parameters.
 */
class CheckPaymentResultViewModelDefinition : (Scope, ParametersHolder) -> CheckPaymentResultViewModel {

    companion object {
        val definition = CheckPaymentResultViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): CheckPaymentResultViewModel = CheckPaymentResultViewModel(get(), get(), get(), get())
}
