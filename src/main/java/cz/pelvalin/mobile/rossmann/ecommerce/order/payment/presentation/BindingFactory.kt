/*
 * Binds an already inflated view to OrderPaymentBinding and serves as the factory for the
 * viewBinding delegate.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.payment.presentation

import android.view.View
import md.OrderPaymentBinding

class BindingFactory : (View) -> OrderPaymentBinding {

    override fun invoke(view: View): OrderPaymentBinding = OrderPaymentBinding.bind(view)
}
