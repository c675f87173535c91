/*
 * Builds the navigation action to the internal payment gateway, with the gateway URL as its only
 * argument; instances come only from toInternalGateway, as the constructor is private.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import telsator.DeliveryConstants

class PaymentResultFragmentDirections private constructor() {
  private data class ToInternalGateway(
    private val gatewayUrl: Uri
  ) : NavDirections {
    override val actionId: Int = DeliveryConstants.action_to_internal_gateway

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // android.net.Uri implements Parcelable, so the URL is stored with putParcelable; the other
      // branches cover types that are not.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("gatewayUrl", this.gatewayUrl as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("gatewayUrl", this.gatewayUrl as Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toInternalGateway(gatewayUrl: Uri): NavDirections =
        ToInternalGateway(gatewayUrl)
  }
}
