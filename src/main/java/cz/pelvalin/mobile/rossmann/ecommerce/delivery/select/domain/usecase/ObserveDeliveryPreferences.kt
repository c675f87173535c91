/*
 * Merges the order delivery data from the cart into the user's stored delivery preferences and
 * exposes the result as a flow. Whenever either source emits, the latest values of both are
 * combined: order values win where present, and stored preferences are used as the fallback.
 * Consecutive equal results are dropped.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase

import cart.ObserveCart
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import preferences.AvailabilityDetails
import preferences.AvailabilityInfo

class ObserveDeliveryPreferences(
    observeUserDeliveryPreferences: ObserveUserDeliveryPreferences,
    observeCart: ObserveCart,
) {
    private val userDeliveryPreferences = observeUserDeliveryPreferences
    private val cart = observeCart

    operator fun invoke(): Flow<AvailabilityInfo?> {
        // combine emits only after both cart and preferences have emitted once; if the order has
        // no delivery, the stored preferences pass through unchanged.
        return cart().combine(userDeliveryPreferences()) { orderResponse, availability ->
            orderResponse?.order?.delivery?.let { delivery ->
                val order = orderResponse.order
                order?.run {
                    // A missing delivery address or null stored preferences makes this yield null,
                    // so the elvis returns the stored preferences. storeId is always taken from
                    // the order even when null, unlike method and shop. The personal receipt flag
                    // is true whenever the note is non-empty.
                    deliveryAddress?.let { deliveryAddress ->
                        availability?.copy(
                            deliveryMethod = delivery.deliveryMethod ?: availability.deliveryMethod,
                            storeId = delivery.storeId,
                            shop = delivery.shop ?: availability.shop,
                            details =
                                AvailabilityDetails(
                                    deliveryAddress = deliveryAddress,
                                    invoiceAddress = invoiceAddress,
                                    deliveryNote = note,
                                    isPersonalReceiptOptionSelected = !note.isNullOrEmpty(),
                                ),
                        )
                    }
                }
            } ?: availability
        }.distinctUntilChanged()
    }
}
