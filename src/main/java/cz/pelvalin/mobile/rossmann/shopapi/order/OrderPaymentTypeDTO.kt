/*
 * Serializable payment kinds for OrderPaymentInfoDTO's type field, which stays null when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentTypeDTO {
    ONLINE,
    DEFERRED,
    COUPON
}
