/*
 * Builds the navigation action from the payment result check screen to the internal gateway.
 * toInternalGateway wraps the gateway Uri in a private data class, which takes its action id from
 * DeliveryConstants and carries the Uri in its arguments Bundle.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import telsator.DeliveryConstants

public class CheckPaymentResultFragmentDirections {
  public companion object {
    public fun toInternalGateway(gatewayUrl: Uri): NavDirections =
        ToInternalGateway(gatewayUrl)
  }

  /**
   * Being a data class, two directions with equal gateway Uris are equal.
   */
  private data class ToInternalGateway(
    public val gatewayUrl: Uri
  ) : NavDirections {
    public override val actionId: Int = DeliveryConstants.TO_INTERNAL_GATEWAY_ACTION

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments.
        val result = Bundle()
        // The check is on the declared type, not the value. android.net.Uri implements Parcelable,
        // so the URL is always stored as a parcelable under "gatewayUrl".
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
}
