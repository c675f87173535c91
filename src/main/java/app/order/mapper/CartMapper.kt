package app.order.mapper

import app.pricing.Cart
import app.pricing.OnlinePayment
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import cz.pelvalin.mobile.rossmann.shopapi.order.CartDTO
import cz.pelvalin.mobile.rossmann.user.mapping.toUserAddress

fun CartDTO.toCart(): Cart {
    val cartOrder = order?.let { OrderMapper.toOrder(it) }
    // Deliveries whose service maps to no address are dropped.
    val deliveries = possibleDeliveries.mapNotNull { toUserAddress(it.service)?.toDeliveryOption() }
    val cartmessages = messages.map { it.toCartMessage() }
    // Payments that cannot be mapped are dropped.
    val cartpayments = possiblePayments.mapNotNull { OrderPaymentInfoMapper.toPaymentInfo(it) }
    // Only the first online payment is kept. The redirect method is matched by enum name, and
    // valueOf throws if no name matches.
    val cartOnlinePayment = onlinePayments.firstOrNull()?.
    let {
        OnlinePayment(
            redirectUrl = it.redirectUrl,
            redirectParams = it.redirectParams, redirectMethod = RedirectMethod.valueOf(it.redirectMethod.name)
        )
    }

    return Cart(
        token = id,
        authToken = currentAuthToken,
        order = cartOrder,
        possibleDeliveries = deliveries,
        cartMessages = cartmessages,
        possiblePayments = cartpayments,
        onlinePayment = cartOnlinePayment
    )
}
