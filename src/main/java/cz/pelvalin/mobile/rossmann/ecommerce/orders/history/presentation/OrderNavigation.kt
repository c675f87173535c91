/*
 * Builds the navigation directions used from the orders list: opening an order's detail, showing
 * handover contents and starting payment. It follows the same pattern as HistoryNavigation, with
 * private NavDirections classes that pair a fixed action id with a Bundle rebuilt on each read and
 * that compare by value. It uses its own action ids, openOrderDetail and ordersToHandover.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import telsator.PaymentDirections
import telsator.R

/**
 * Marked internal, so the factories are visible only inside the module, unlike the public
 * HistoryNavigation.
 */
internal class OrderNavigation {

  public companion object {
    public fun toOpenOrderDetail(orderId: String, orderNumber: String?): NavDirections =
        OpenOrderDetailDestination(orderId = orderId, orderNumber = orderNumber)

    public fun toHandover(contents: String): NavDirections =
        HandoverContentsDestination(contents = contents)

    /**
     * Passes the same three values to PaymentDirections.create as HistoryNavigation.toPayment
     * does, so both screens start payment through identical directions.
     */
    public fun toPayment(
      orderId: String,
      gatewayUrl: Uri,
      instrument: String,
    ): NavDirections = PaymentDirections.create(orderId, gatewayUrl, instrument)
  }

  private class OpenOrderDetailDestination(
    private val orderId: String,
    private val orderNumber: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.openOrderDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("orderId", this@OpenOrderDetailDestination.orderId)
        // A null orderNumber is stored as a null value under its key, and hashCode below counts it
        // as 0.
        result.putString("orderNumber", this@OpenOrderDetailDestination.orderNumber)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenOrderDetailDestination) return false
      if (this@OpenOrderDetailDestination.orderId != other.orderId) return false
      if (this@OpenOrderDetailDestination.orderNumber != other.orderNumber) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this@OpenOrderDetailDestination.orderId.hashCode()
      result = 31 * result + (this@OpenOrderDetailDestination.orderNumber?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OpenOrderDetail(orderId=${this@OpenOrderDetailDestination.orderId}, orderNumber=${this@OpenOrderDetailDestination.orderNumber})"
  }

  private class HandoverContentsDestination(private val contents: String) : NavDirections {
    /**
     * Uses the same argument key, contents, as the handover destination in HistoryNavigation but a
     * different action id, so navigation follows a separate action.
     */
    override val actionId: Int = R.id.ordersToHandover

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("contents", this@HandoverContentsDestination.contents)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandoverContentsDestination) return false
      if (this@HandoverContentsDestination.contents != other.contents) return false
      return true
    }

    override fun hashCode(): Int = this@HandoverContentsDestination.contents.hashCode()

    override fun toString(): String = "ToHandover(contents=${this@HandoverContentsDestination.contents})"
  }
}
