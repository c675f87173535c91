/*
 * Figures for an order summary: delivery option and address, item quantity, product, delivery and
 * total prices with and without VAT, discount, and points earned and redeemed.
 */
package order.summary

import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption

/**
 * The availability, address validity and multiple payment method flags are stored as given;
 * nothing here derives them from other fields.
 */
data class OrderSummaryItem(
        val deliveryServiceWithDetail: DeliveryOption?,
        val deliveryAddress: String?,
        val quantity: Int?,
        val productsPrice: Float,
        val deliveryPrice: Float,
        val discount: Float,
        val pointsEarned: Int,
        val pointsRedeemed: Int,
        val totalPrice: Float,
        val totalPriceVatExclusive: Float,
        val areAllItemsAvailable: Boolean,
        val isDeliveryAddressValid: Boolean,
        val paymentInstrument: PaymentInstrument?,
        val multiplePaymentMethodsEnabled: Boolean,
)
