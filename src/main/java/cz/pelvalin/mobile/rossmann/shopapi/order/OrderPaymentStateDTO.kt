/*
 * Serializable settlement states of an order payment; OrderPaymentInfoDTO uses UNSETTLED when no
 * state is given.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentStateDTO {
    UNSETTLED,
    WITHDRAWAL,
    PAID,
    CANCELLED,
    EXCESS,
    FIXED,
    APPLIED,
    RESERVED
}
