/*
 * Carries the one required navigation argument of the address input screen, a delivery service id,
 * and rebuilds it from a Bundle; equality, hash and text all follow that single id.
 */
package address

import android.os.Bundle
import androidx.navigation.NavArgs

class AddressInputFragmentArgs(
    val deliveryServiceId: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressInputFragmentArgs) return false

        if (deliveryServiceId != other.deliveryServiceId) return false

        return true
    }

    override fun hashCode(): Int {
        return deliveryServiceId.hashCode()
    }

    override fun toString(): String {
        return "AddressInputFragmentArgs(deliveryServiceId=$deliveryServiceId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressInputFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(AddressInputFragmentArgs::class.java.classLoader)
            val deliveryServiceId : String?
            if (bundle.containsKey("deliveryServiceId")) {
                deliveryServiceId = bundle.getString("deliveryServiceId")
                // A key that is present but holds null is rejected just like a missing key, so
                // both cases throw IllegalArgumentException and no default is ever used.
                if (deliveryServiceId == null) {
                    throw IllegalArgumentException("Argument \"deliveryServiceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deliveryServiceId\" is missing and does not have an android:defaultValue")
            }
            return AddressInputFragmentArgs(deliveryServiceId)
        }
    }
}
