/*
 * Builds navigation directions for the order history screens. Each companion factory wraps its
 * arguments in a private NavDirections class, except payment, which is handed to
 * PaymentDirections.create. Each class pairs a fixed action id with a Bundle that is assembled
 * every time arguments is read. The classes compare, hash and print by their arguments, so two
 * directions built from equal inputs are equal. Values that are not plain strings are stored as
 * Parcelable or Serializable, chosen by checking the declared class at runtime.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import telsator.PaymentDirections
import telsator.R
import java.io.Serializable

/**
 * Holds no state. Callers use only the companion factories, and the destination types stay
 * private, so only NavDirections is exposed.
 */
public class HistoryNavigation {

  public companion object {
    /**
     * orderNumber may be null; it is then stored under its key as a null string rather than left
     * out of the Bundle.
     */
    public fun toInvoice(orderId: String, orderNumber: String?): NavDirections = InvoiceDestination(orderId = orderId, orderNumber = orderNumber)

    public fun toStoreDetail(storeId: String, analyticsName: DeliveryServiceName): NavDirections = StoreDetailDestination(storeId = storeId, analyticsName = analyticsName)

    public fun toDiscountBreakdown(discounts: DiscountsVo): NavDirections = DiscountBreakdownDestination(discounts = discounts)

    public fun toHandover(contents: String): NavDirections = HandoverDestination(contents = contents)

    public fun toTrackingUrls(trackUrls: Array<String>): NavDirections = TrackingUrlsDestination(trackUrls = trackUrls)

    /**
     * Has the same signature as OrderNavigation.toPayment and passes all three values straight to
     * PaymentDirections.create.
     */
    public fun toPayment(
      orderId: String,
      gatewayUrl: Uri,
      instrument: String,
    ): NavDirections = PaymentDirections.create(orderId, gatewayUrl, instrument)
  }

  private class InvoiceDestination(
    private val orderId: String,
    private val orderNumber: String?,
  ) : NavDirections {
    /**
     * actionId is fixed for each class; only the Bundle varies with the constructor values.
     */
    override val actionId: Int = R.id.toInvoice

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes a caller makes to one returned Bundle do
        // not show up in later reads.
        val result = Bundle()
        result.putString("orderId", this@InvoiceDestination.orderId)
        result.putString("orderNumber", this@InvoiceDestination.orderNumber)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InvoiceDestination) return false
      if (this@InvoiceDestination.orderId != other.orderId) return false
      if (this@InvoiceDestination.orderNumber != other.orderNumber) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this@InvoiceDestination.orderId.hashCode()
      // Uses the usual 31-multiplier combination. A null orderNumber adds 0, so the hash is then
      // just orderId.hashCode(). This agrees with equals, which treats two null numbers as equal.
      result = 31 * result + (this@InvoiceDestination.orderNumber?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ToInvoice(orderId=${this@InvoiceDestination.orderId}, orderNumber=${this@InvoiceDestination.orderNumber})"
  }

  private class StoreDetailDestination(
    private val storeId: String,
    private val analyticsName: DeliveryServiceName,
  ) : NavDirections {
    override val actionId: Int = R.id.toStoreDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("storeId", this@StoreDetailDestination.storeId)
        // The check is made on the declared class DeliveryServiceName, not on the instance, so the
        // same branch is taken on every call. Parcelable wins if the type is both Parcelable and
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java)) {
          result.putParcelable("analyticsName", this@StoreDetailDestination.analyticsName as
                  Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java)) {
          result.putSerializable("analyticsName", this@StoreDetailDestination.analyticsName as
                  Serializable)
        } else {
          // Reached only if DeliveryServiceName is neither Parcelable nor Serializable. The
          // exception is thrown when arguments is read, not when the destination is created.
          throw UnsupportedOperationException("${DeliveryServiceName::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StoreDetailDestination) return false
      if (this@StoreDetailDestination.storeId != other.storeId) return false
      if (this@StoreDetailDestination.analyticsName != other.analyticsName) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this@StoreDetailDestination.storeId.hashCode()
      result = 31 * result + this@StoreDetailDestination.analyticsName.hashCode()
      return result
    }

    override fun toString(): String = "ToStoreDetail(storeId=${this@StoreDetailDestination.storeId}, analyticsName=${this@StoreDetailDestination.analyticsName})"
  }

  private class DiscountBreakdownDestination(private val discounts: DiscountsVo) : NavDirections {
    override val actionId: Int = R.id.toDiscountBreakdown

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same runtime choice as in StoreDetailDestination, here for DiscountsVo under the key
        // discounts.
        if (Parcelable::class.java.isAssignableFrom(DiscountsVo::class.java)) {
          result.putParcelable("discounts", this@DiscountBreakdownDestination.discounts as
                  Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DiscountsVo::class.java)) {
          result.putSerializable("discounts", this@DiscountBreakdownDestination.discounts as
                  Serializable)
        } else {
          throw UnsupportedOperationException("${DiscountsVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DiscountBreakdownDestination) return false
      if (this@DiscountBreakdownDestination.discounts != other.discounts) return false
      return true
    }

    /**
     * Equality and hashing of this destination rest entirely on DiscountsVo's own equals and
     * hashCode.
     */
    override fun hashCode(): Int = this@DiscountBreakdownDestination.discounts.hashCode()

    override fun toString(): String = "ToDiscountBreakdown(discounts=${this@DiscountBreakdownDestination.discounts})"
  }

  private class HandoverDestination(private val contents: String) : NavDirections {
    override val actionId: Int = R.id.toHandover

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("contents", this@HandoverDestination.contents)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandoverDestination) return false
      if (this@HandoverDestination.contents != other.contents) return false
      return true
    }

    override fun hashCode(): Int = this@HandoverDestination.contents.hashCode()

    override fun toString(): String = "ToHandover(contents=${this@HandoverDestination.contents})"
  }

  private class TrackingUrlsDestination(private val trackUrls: Array<String>) : NavDirections {
    override val actionId: Int = R.id.toTrackingUrlsDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("trackUrls", this@TrackingUrlsDestination.trackUrls)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingUrlsDestination) return false
      // Arrays compare by identity with ==, so contentEquals is used instead. Two destinations
      // whose URLs are equal and in the same order are equal, and contentHashCode below keeps
      // hashCode consistent with that.
      if (!this@TrackingUrlsDestination.trackUrls.contentEquals(other.trackUrls)) return false
      return true
    }

    override fun hashCode(): Int = this@TrackingUrlsDestination.trackUrls.contentHashCode()

    /**
     * contentToString prints the elements, for example [a, b], instead of the array's identity
     * string.
     */
    override fun toString(): String = "ToTrackingUrlsDialog(trackUrls=${this@TrackingUrlsDestination.trackUrls.contentToString()})"
  }
}
