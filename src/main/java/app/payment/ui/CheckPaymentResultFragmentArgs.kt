/*
 * Holds the three navigation arguments for the payment-result screen and rebuilds them from a
 * Bundle. fromBundle checks each key in turn and throws IllegalArgumentException when one is
 * missing or null, so an instance is built only when all three are present.
 */
package app.payment.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CheckPaymentResultFragmentArgs(
    val gatewayUrl: Uri,
    val orderId: String,
    val instrument: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckPaymentResultFragmentArgs {
            // The class loader is set before reading so the Parcelable Uri can be unparceled from
            // the bundle.
            bundle.classLoader = CheckPaymentResultFragmentArgs::class.java.classLoader
            val gatewayUrl =
                if (bundle.containsKey("gatewayUrl")) {
                    if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Uri::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // Reads with the untyped get and casts; a key holding null throws
                    // IllegalArgumentException, while a key holding another type fails the cast.
                    bundle.get("gatewayUrl") as Uri? ?: throw IllegalArgumentException(
                        "Argument \"gatewayUrl\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"gatewayUrl\" is missing and does not have an android:defaultValue"
                    )
                }
            // Order id and instrument follow the same rule, and a key with a null value and an
            // absent key raise distinct messages.
            val orderId =
                if (bundle.containsKey("orderId")) {
                    bundle.getString("orderId") ?: throw IllegalArgumentException(
                        "Argument \"orderId\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"orderId\" is missing and does not have an android:defaultValue"
                    )
                }
            val instrument =
                if (bundle.containsKey("instrument")) {
                    bundle.getString("instrument") ?: throw IllegalArgumentException(
                        "Argument \"instrument\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"instrument\" is missing and does not have an android:defaultValue"
                    )
                }
            // Checks run in the order gatewayUrl, orderId, instrument, so the first bad argument
            // is the one reported.
            return CheckPaymentResultFragmentArgs(gatewayUrl, orderId, instrument)
        }
    }
}
