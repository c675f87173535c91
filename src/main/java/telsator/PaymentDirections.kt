/*
 * Builds navigation directions for the to_order_payment action, packing order id, gateway Uri and
 * instrument into the argument Bundle under those keys. Callers obtain them only through create,
 * which returns the private data class as NavDirections.
 */
package telsator

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class PaymentDirections private constructor() {
    private data class ToOrderPayment(
        val orderId: String,
        val gatewayUrl: Uri,
        val instrument: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_order_payment
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built each time arguments is read.
                val bundle = Bundle()
                bundle.putString("orderId", orderId)
                // Android's Uri implements Parcelable, so this branch is taken, and the
                // Serializable and exception branches are not reached.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    bundle.putParcelable("gatewayUrl", gatewayUrl)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    bundle.putSerializable("gatewayUrl", gatewayUrl as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putString("instrument", instrument)
                return bundle
            }
    }
    companion object {
        fun create(orderId:String, gatewayUrl: Uri, instrument:String) : NavDirections {
            return ToOrderPayment(orderId, gatewayUrl, instrument)
        }
    }
}
