/*
 * Koin factory for the order summary view model: androidApplication() supplies the first argument,
 * and get() supplies the other ten.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation.OrderSummaryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new OrderSummaryViewModel on each resolution from the scope's definitions; it reads no parameters.
 */
class OrderSummaryViewModelDefinition : (Scope, ParametersHolder) -> OrderSummaryViewModel {

    companion object {
        val definition = OrderSummaryViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    /**
     * Each get() infers its type from the constructor parameter it fills; a type with no
     * definition makes resolution throw.
     */
    private fun Scope.definition(params: ParametersHolder): OrderSummaryViewModel = OrderSummaryViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
}
