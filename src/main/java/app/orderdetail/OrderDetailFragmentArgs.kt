/*
 * Holds the navigation arguments of the order detail screen and rebuilds them from a Bundle,
 * throwing IllegalArgumentException when a required key is missing.
 */
package app.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: String,

    val orderNumber: String?,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, then compares both fields; orderNumber may be
        // null on both sides.
        if (other == null || this::class != other::class) return false

        other as OrderDetailFragmentArgs

        if (orderId != other.orderId) return false
        if (orderNumber != other.orderNumber) return false

        return true
    }
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // Example: with orderNumber null the hash is 31 times orderId.hashCode(), which stays
        // consistent with equals.
        result = 31 * result + (orderNumber?.hashCode() ?: 0)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this app's
            // classes.
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
            val __orderId: String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // The orderNumber key must be present, but unlike orderId a stored null is accepted.
            val __orderNumber: String?
            if (bundle.containsKey("orderNumber")) {
                __orderNumber = bundle.getString("orderNumber")
            } else {
                throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__orderId, __orderNumber)
        }
    }
}
