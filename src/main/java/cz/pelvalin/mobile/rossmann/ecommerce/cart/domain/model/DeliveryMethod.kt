/*
 * Delivery choices, each paired with the string stored as its erpId.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model

import androidx.annotation.Keep

@Keep
enum class DeliveryMethod(val erpId: String) {
	STORE("X+CLICK_AND_COLLECT"),
	HOME("X+HOME_DELIVERY")
}
