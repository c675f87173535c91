package cz.pelvalin.mobile.rossmann.orders.domain

import app.pricing.Cart
import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.HomeDeliveryService
import delivery.ObserveSelectedDeliveryUseCase

/**
 * Reads the delivery type and store last selected by the user and then selects the same in the cart. If that info is not available does nothing. If the address or store required by the stored delivery is missing then does nothing (nothing to be selected).
 */
class SetSelectedDeliveryFromLocalStorage(
    private val cartRepository: CartRepository,
    private val getUserDeliveryMethod: ObserveSelectedDeliveryUseCase
) {
    /**
     * A home delivery without an address is incomplete and is restored even though a service is
     * selected.
     */
    private fun needsDeliveryRestore(cart: Cart): Boolean {
        // Returns false with no order; invoke still restores that case, since its first check is
        // then null.
        val order = cart.order ?: return false
        return order.selectedDeliveryService is HomeDeliveryService && order.deliveryAddress == null
    }

    suspend fun restoreSelectedDelivery(cart: Cart) = invoke(cart)

    suspend operator fun invoke(cart: Cart) {
        // A complete existing selection is never overwritten.
        if (cart.order?.selectedDeliveryService == null || needsDeliveryRestore(cart)) {
            val delivery = getUserDeliveryMethod.getSelectedDelivery() ?: return
            // Each branch returns early without calling the repository when its store, address or
            // pick-up point is missing.
            when (delivery) {
                is DeliveryOption.ClickAndCollectWithStore ->
                    cartRepository.addItemWithOptions(
                        delivery.deliveryService.id,
                        delivery.rossmannStore?.id ?: return
                    )
                is DeliveryOption.HomeDeliveryWithAddress -> {
                    val address = delivery.address ?: return
                    cartRepository.addItem(delivery.deliveryService.id, address)
                }
                is DeliveryOption.PickUpDeliveryWithStore ->
                    cartRepository.addItemWithOptions(
                        delivery.deliveryService.id,
                        delivery.pickUpPoint?.id ?: return
                    )
            }
        }

    }
}
