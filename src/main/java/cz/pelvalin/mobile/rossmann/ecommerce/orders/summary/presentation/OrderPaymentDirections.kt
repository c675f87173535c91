/*
 * Builds the navigation directions for the order payment flow. Each companion factory returns a
 * NavDirections whose action id comes from DeliveryConstants. The argument Bundle is rebuilt on
 * every read of arguments. Bundle keys are plain string literals, so renaming a property does not
 * rename its key.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import telsator.DeliveryConstants

public class OrderPaymentDirections {
  public companion object {
    public fun openOrderPayment(
      orderId: String,
      gatewayUrl: Uri,
      instrument: String
    ): NavDirections = OpenOrderPayment(orderId, gatewayUrl, instrument)

    public fun paymentInstrumentSelection(preselection: String?): NavDirections =
        ToPaymentInstrumentSelection(preselection)

    /**
     * Carries only the action id and an empty argument set.
     */
    public fun defaultDirection(): NavDirections =
        ActionOnlyNavDirections(DeliveryConstants.DEFAULT_ORDER_PAYMENT_ACTION)
  }

  /**
   * Being a data class, two directions with the same order, URL and instrument compare equal.
   */
  private data class OpenOrderPayment(
    public val orderId: String,
    public val gatewayUrl: Uri,
    public val instrument: String
  ) : NavDirections {
    public override val actionId: Int = DeliveryConstants.OPEN_ORDER_PAYMENT_ACTION

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        // The checks test the Uri class, not the value. android.net.Uri implements Parcelable, so
        // the Parcelable branch is the one taken, and the Serializable and exception branches are
        // fallbacks.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("gatewayUrl", this.gatewayUrl as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("gatewayUrl", this.gatewayUrl as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("instrument", this.instrument)
        return result
      }
  }

  private data class ToPaymentInstrumentSelection(
    public val preselection: String?
  ) : NavDirections {
    public override val actionId: Int = DeliveryConstants.TO_PAYMENT_INSTRUMENT_SELECTION_ACTION

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null preselection is still stored under its key, as a null string.
        result.putString("preselection", this.preselection)
        return result
      }
  }
}
