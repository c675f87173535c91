package cz.pelvalin.mobile.rossmann.user.domain

import cz.pelvalin.mobile.rossmann.store.model.StoreType
import store3.StoreInfo
import user.profile.AddressForm

/**
 * Models delivery services not containing user specific information
 * like selected [StoreInfo] or [AddressForm].
 */
sealed class DeliveryService {
    /**
     * A new subclass must also be added to the when blocks in storeType and
     * toDeliveryServiceWithDetail, which have no else branch. Subclasses are data classes, so
     * equality uses every constructor field, not just this id.
     */
    abstract val id: String
    /**
     * This and carrierIconUrl may be null, unlike the text fields, so readers must handle a
     * service with no icon.
     */
    abstract val mainIconUrl: String?
    abstract val title: String
    abstract val titleAlt: String
    abstract val description: String
    /**
     * Float holds most decimal amounts only approximately, e.g. 0.1 is stored as a nearby binary
     * value, so sums and equality checks on prices can drift.
     */
    abstract val price: Float
    abstract val carrierIconUrl: String?
    abstract val snackbarNote: String?

    /**
     * Type of store this delivery service works with.
     */
    val storeType: StoreType
        get() = when (this) {
            is ClickAndCollectService -> StoreType.SHOP
            is PickUpService -> StoreType.PICKUP
            is HomeDeliveryService -> StoreType.DEPOT
        }

    /**
     * Converts to [DeliveryOption] with last chosen user specific value.
     */
    fun toDeliveryOption(
        stores: StoreInfo? = null,
        addressForm: AddressForm? = null
    ): DeliveryOption =
        when (this) {
            is ClickAndCollectService -> createWithStore(stores)
            is PickUpService -> createWithStore(stores)
            is HomeDeliveryService -> createWithAddress(addressForm)
        }

    /**
     * Click-And-Collect: order and pickup in a store
     */
    data class ClickAndCollectService(
        override val id: String,
        override val mainIconUrl: String?,
        override val title: String,
        override val titleAlt: String,
        override val description: String,
        override val price: Float,
        override val carrierIconUrl: String?,
        override val snackbarNote: String?,
        // Rossmann store id
        val rossmannStoreId: String?
    ) : DeliveryService() {
        /**
         * creates ClickAndCollectWithStore instance with the given
         * last chosen StoreInfo value
         */
        fun createWithStore(store: StoreInfo?): DeliveryOption.ClickAndCollectWithStore =
            DeliveryOption.ClickAndCollectWithStore(this, store)
    }

    /**
     * Pickup order in a pickup location
     */
    data class PickUpService(
        override val id: String,
        override val mainIconUrl: String?,
        override val title: String,
        override val titleAlt: String,
        override val description: String,
        override val price: Float,
        override val carrierIconUrl: String?,
        override val snackbarNote: String?,
        // pick up point store id
        val pickUpPointId: String?
    ) : DeliveryService() {
        /**
         * creates PickUpDeliveryWithStore instance with the given
         * last chosen StoreInfo value
         */
        fun createWithStore(store: StoreInfo?): DeliveryOption.PickUpDeliveryWithStore =
            DeliveryOption.PickUpDeliveryWithStore(this, store)
    }

    /**
     * Home delivery
     */
    data class HomeDeliveryService(
        override val id: String,
        override val mainIconUrl: String?,
        override val title: String,
        override val titleAlt: String,
        override val description: String,
        override val price: Float,
        override val carrierIconUrl: String?,
        override val snackbarNote: String?
    ) : DeliveryService() {
        /**
         * creates HomeDeliveryWithAddress instance with the given
         * last chosen AddressForm value
         */
        fun createWithAddress(address: AddressForm?): DeliveryOption.HomeDeliveryWithAddress =
            DeliveryOption.HomeDeliveryWithAddress(this, address)
    }
}
