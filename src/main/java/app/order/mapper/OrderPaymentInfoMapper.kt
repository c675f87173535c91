/*
 * Converts a payment info DTO into OrderPaymentInfo and returns null when the payment service has
 * no ID. toOrder relies on that null to drop such payments through mapNotNull.
 */
package app.order.mapper

import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentType
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderPaymentInfoDTO
import app.pricing.OrderPaymentInfo

/** Can return null if payment service is unknown */
fun OrderPaymentInfoDTO.toPaymentInfo(): OrderPaymentInfo? {
    // The early return on a null service ID abandons the whole object. Type and state are mapped
    // by enum name, so a name missing from the app enums throws.
    return OrderPaymentInfo(
        id = this.itemId,
        serviceId = this.service.id ?: return null,
        type = this.type?.let { OrderPaymentType.valueOf(it.name) },
        state = OrderPaymentState.valueOf(this.state.name),
        paymentInstrument = this.parameters
            ?.getString("instrument")
            ?.let {
                try {
                    PaymentInstrument.valueOf(it)
                } catch (error: IllegalArgumentException) {
                    /** Happens when instrument has value that is not supported */
                    null
                } catch (error: IllegalStateException) {
                    null
                }
            }
    )
}
