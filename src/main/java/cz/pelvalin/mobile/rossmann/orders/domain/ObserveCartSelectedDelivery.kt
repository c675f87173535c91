/*
 * Maps the observed cart stream to its order's delivery details, emitting null whenever the cart,
 * its order or the details are missing.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartFlowUseCase
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveCartSelectedDelivery(private val observeCart: CartFlowUseCase) {
    operator fun invoke(): Flow<DeliveryOption?> = observeCart.observeCart().map { cartWrapper -> cartWrapper?.order?.deliveryDetails }
}
