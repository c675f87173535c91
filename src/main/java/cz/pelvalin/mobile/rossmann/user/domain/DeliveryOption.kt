package cz.pelvalin.mobile.rossmann.user.domain

import store3.StoreInfo
import user.profile.AddressForm

/**
 * Models delivery options with selected [AddressForm] or [StoreInfo].
 * If selected null is used as placeholder no item is selected.
 */
sealed class DeliveryOption {
    /**
     * Each subclass narrows this to its matching service type, so a ClickAndCollectWithStore
     * always wraps a ClickAndCollectService. storeId below yields the chosen store's id, and null for
     * other options or when no store is selected.
     */
    abstract val deliveryService: DeliveryService

    /**
     * Selected store value, only for click-and-collect.
     */
    val storeId: String?
        get() = ((this as? ClickAndCollectWithStore)?.rossmannStore)?.id

    /**
     * Click-And-Collect: order and pickup in a given store
     */
    data class ClickAndCollectWithStore(
        override val deliveryService: DeliveryService.ClickAndCollectService,
        val rossmannStore: StoreInfo?
    ) : DeliveryOption()

    /**
     * Pickup order in a given pickup location
     */
    data class PickUpDeliveryWithStore(
        override val deliveryService: DeliveryService.PickUpService,
        val pickUpPoint: StoreInfo?
    ) : DeliveryOption()

    /**
     * Home delivery to a customer defined by [AddressForm]
     */
    data class HomeDeliveryWithAddress(
        override val deliveryService: DeliveryService.HomeDeliveryService,
        val address: AddressForm?
    ) : DeliveryOption()
}
