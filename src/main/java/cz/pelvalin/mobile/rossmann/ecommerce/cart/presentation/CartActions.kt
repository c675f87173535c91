/*
 * Provides the navigation directions the cart screen can take: checkout, the discount breakdown
 * and order payment. Callers use only the companion's factory methods, which return NavDirections
 * and keep the two argument-carrying classes private. Each of those classes pairs a fixed action
 * id with a Bundle that is rebuilt on every read of arguments. The receiving destination must read
 * the values under the same string keys used here.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.ecommerce.base.app.R
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import java.io.Serializable

/**
 * Cart screen action.
 *
 */
class CartActions {

    /**
     * Carries the discounts to the breakdown destination under the key "discounts".
     */
    private data class DiscountBreakdown(
        val discounts: DiscountsVo,
    ) : NavDirections {

        override val actionId: Int = R.id.action_cart_to_discount_breakdown

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test runs on the class DiscountsVo, not the instance, so every call takes
                // the same branch. Parcelable is checked first and wins if the class implements
                // both interfaces.
                if (Parcelable::class.java.isAssignableFrom(DiscountsVo::class.java)) {
                    result.putParcelable("discounts", discounts as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiscountsVo::class.java)) {
                    result.putSerializable("discounts", discounts as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DiscountsVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Replaces the data-class default so logs show the action's name instead of the private
         * class name.
         */
        override fun toString(): String = "ActionCartToDiscountBreakdown(discounts=$discounts)"
    }

    /**
     * Carries the order id, the payment gateway address and the instrument string to the payment
     * destination under the keys "orderId", "gatewayUrl" and "instrument".
     */
    private data class OrderPayment(
        val orderId: String,
        val gatewayUrl: Uri,
        val instrument: String,
    ) : NavDirections {

        override val actionId: Int = R.id.open_order_payment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("orderId", orderId)
                // android.net.Uri implements Parcelable, so gatewayUrl is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("gatewayUrl", gatewayUrl as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("gatewayUrl", gatewayUrl as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putString("instrument", instrument)
                return result
            }

        override fun toString(): String =
            "OpenOrderPayment(orderId=$orderId, gatewayUrl=$gatewayUrl, instrument=$instrument)"
    }

    // Action factory
    companion object {

        /**
         * Checkout takes no arguments, so only the action id is needed and no Bundle is built.
         */
        fun default(): NavDirections = ActionOnlyNavDirections(R.id.action_cart_to_checkout)

        fun discountBreakdown(discounts: DiscountsVo): NavDirections = DiscountBreakdown(discounts = discounts)

        fun orderPayment(orderId: String, gatewayUrl: Uri, instrument: String): NavDirections =
            OrderPayment(orderId = orderId, gatewayUrl = gatewayUrl, instrument = instrument)
    }
}
