/*
 * Reads the current delivery preferences once and returns the selected shop's id only when the
 * delivery method is store pickup, otherwise null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase

import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import kotlinx.coroutines.flow.first

class GetStoreIdForAvailability(
    observeDeliveryMethod: ObserveDeliveryPreferences,
) {
    private val deliveryPreferences = observeDeliveryMethod

    /**
     * Only the first emission is taken, so later preference changes need another call.
     */
    suspend operator fun invoke() =
        deliveryPreferences().first().let { availability ->
            if (availability?.deliveryMethod == DeliveryMethod.STORE) {
                availability?.shop?.id
            } else {
                null
            }
        }
}
