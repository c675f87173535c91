package cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase

import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import kotlinx.coroutines.flow.first

class GetStoreIdForAvailability(
    private val observeSelectedDelivery: ObserveSelectedDelivery,
) {
    /**
     * Reads only the current value, not later changes. Gives null when no delivery is selected or
     * it has no storeId.
     */
    suspend operator fun invoke(): String? {
        return observeSelectedDelivery().first()?.storeId
    }
}
