/*
 * Resolves OrderPaymentViewModel as a zero-argument function for the fragment's lazy delegate,
 * passing the fragment, the optional qualifier and parameter supplier, and the view-model class to
 * b_2.a.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.payment.presentation

import androidx.fragment.app.Fragment
import bm.b_2
import om.a_2
import pe.OrderPaymentViewModel

internal class ViewModelStoreProvider(
    private val fragment: Fragment,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> OrderPaymentViewModel {

    override fun invoke(): OrderPaymentViewModel =
        b_2.a(
            fragment,
            qualifier,
            OrderPaymentViewModel::class,
            parameters
        )
}
