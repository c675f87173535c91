/*
 * Builds the domain Cart from its DTO, mapping each nested part with the sibling mapper functions.
 */
package app.order.mapper

import app.pricing.Cart
import app.pricing.OnlinePayment
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import cz.pelvalin.mobile.rossmann.shopapi.order.CartDTO
import user.mapping.toUserAddress

fun CartDTO.toCart(): Cart {
    val cartOrder = order?.let { it.toOrder() }
    // A delivery is dropped when its service yields no address or that address maps to no delivery
    // option.
    val deliveries = possibleDeliveries.mapNotNull { it.service.toUserAddress()?.toDeliveryOption() }
    val cartmessages = messages.map { it.toCartMessage() }
    val cartpayments = possiblePayments.mapNotNull { it.toPaymentInfo() }
    // Only the first online payment is used and an empty list gives null; valueOf throws if the
    // redirect method names differ.
    val cartOnlinePayment = onlinePayments.firstOrNull()?.
    let {
        OnlinePayment(
            redirectUrl = it.redirectUrl,
            redirectParams = it.redirectParams, redirectMethod = RedirectMethod.valueOf(it.redirectMethod.name)
        )
    }

    return Cart(
        id = id,
        authToken = authToken,
        order = cartOrder,
        possibleDeliveries = deliveries,
        messages = cartmessages,
        possiblePayments = cartpayments,
        onlinePayment = cartOnlinePayment
    )
}
