/*
 * Builds the navigation directions used by the delivery selection screen to open a store detail, a
 * store search or an address input. Each direction class is private, so callers can only get one
 * through the companion factories. Each factory returns a NavDirections whose action id comes from
 * DeliveryConstants and whose arguments are packed into a new Bundle on every read of arguments.
 * The Bundle keys are string literals that have to match the argument names the target destination
 * reads. Enum and model arguments go in as Parcelable or Serializable, chosen by checking at
 * runtime which interface the declared class implements.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import telsator.DeliveryConstants
import java.io.Serializable

class DeliverySelectInputs {

    companion object {

        /**
         * The defaults let a caller open a plain store detail: with no service id, the bundle
         * holds a null deliveryServiceId and showSelectButton is false.
         */
        fun createOpenStoreDetail(
            storeId: String,
            analyticsName: DeliveryServiceName,
            deliveryServiceId: String? = null,
            showSelectButton: Boolean = false
        ): NavDirections {
            return OpenStoreDetail(storeId, analyticsName, deliveryServiceId, showSelectButton)
        }

        /**
         * Here the service id is not nullable, unlike in the store detail direction, so a store
         * search always carries one.
         */
        fun createOpenStoreSearch(
            deliveryServiceId: String,
            storeType: StoreType,
            analyticsName: DeliveryServiceName
        ): NavDirections {
            return OpenStoreSearch(deliveryServiceId, storeType, analyticsName)
        }

        /**
         * Only the service id travels to the address input, as a single string argument.
         */
        fun createOpenAddress(
            deliveryServiceId: String
        ): NavDirections {
            return OpenAddressInput(deliveryServiceId)
        }

    }

    /**
     * This class is private, so createOpenStoreDetail is the only way to get an instance outside
     * this class.
     */
    private data class OpenStoreDetail(
        private val storeId: String,
        private val analyticsName: DeliveryServiceName,
        private val deliveryServiceId: String?,
        private val showSelectButton: Boolean
    ) : NavDirections {
        /**
         * A getter rather than a stored value, so each read builds a new Bundle from the same
         * immutable constructor values.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // putString accepts null, so a missing service id is stored as a null entry
                    // under the key rather than left out.
                    putString("deliveryServiceId", deliveryServiceId)
                    putString("storeId", storeId)
                    when {
                        // The check runs on the declared class, not the instance, so every call
                        // takes the same branch. Parcelable wins if both interfaces are
                        // implemented. Enums reach the Serializable branch because java.lang.Enum
                        // implements Serializable.
                        Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java) -> {
                            putParcelable("analyticsName", analyticsName as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java) -> {
                            putSerializable("analyticsName", analyticsName as Serializable)
                        }
                        else -> throw UnsupportedOperationException(DeliveryServiceName::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The flag is always written, so the receiver gets false rather than a missing
                    // key when the default is used.
                    putBoolean("showSelectButton", showSelectButton)
                }
            }

        /**
         * This value is read from DeliveryConstants once, when the instance is built, and must
         * name the action leading to the store detail destination.
         */
        override val actionId: Int = DeliveryConstants.openStoreDetail
    }

    private data class OpenStoreSearch(
        private val deliveryServiceId: String,
        private val storeType: StoreType,
        private val analyticsName: DeliveryServiceName,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("deliveryServiceId", deliveryServiceId)
                    // storeType uses the same Parcelable-then-Serializable selection as
                    // analyticsName below, and each has its own exception if neither interface
                    // applies.
                    when {
                        Parcelable::class.java.isAssignableFrom(StoreType::class.java) -> {
                            putParcelable("storeType", storeType as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(StoreType::class.java) -> {
                            putSerializable("storeType", storeType as Serializable)
                        }
                        else -> throw UnsupportedOperationException(StoreType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    when {
                        Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java) -> {
                            putParcelable("analyticsName", analyticsName as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java) -> {
                            putSerializable("analyticsName", analyticsName as Serializable)
                        }
                        else -> throw UnsupportedOperationException(DeliveryServiceName::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        /**
         * The action id for the store search, fixed per instance like the other two directions.
         */
        override val actionId: Int = DeliveryConstants.openStoreSearch
    }

    /**
     * This is the only direction without a reflective type check, because it carries just one
     * string.
     */
    private data class OpenAddressInput(
        private val deliveryServiceId: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("deliveryServiceId", deliveryServiceId)
                }
            }

        /**
         * Read from DeliveryConstants when the direction is constructed.
         */
        override val actionId: Int = DeliveryConstants.openAddressInput
    }
}
