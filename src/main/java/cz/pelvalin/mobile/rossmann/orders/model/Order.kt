/*
 * Holds one placed order: its prices, items, addresses, payment records, earned and redeemed
 * points, and an optional ERP processing state. Everything else is derived on read and stores no
 * state of its own. ErpState sorts the backend states into flags, and the delivery kind comes from
 * the subtype of selectedDeliveryService. deliveryDetails rebuilds a DeliveryOption from the
 * stored store, addresses and comment. allItemsInStock compares the physical items against their
 * product availability.
 */
package cz.pelvalin.mobile.rossmann.orders.model

import cz.pelvalin.mobile.rossmann.products.model.ProductType
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import app.pricing.Discount
import app.pricing.OrderItem
import app.pricing.OrderPaymentInfo
import user.profile.Address2
import user.profile.AddressForm
import store3.StoreInfo
import kotlinx.datetime.Instant as DateTime

data class Order(

    val id: String,
    val erpState: ErpState?,
    val secureId: String?,
    val erpStateDescription: String?,
    val orderNumber: String,
    val priceTotal: Float,
    val priceTotalVatExclusive: Float,
    val priceGoodsOriginal: Float,
    val priceGoods: Float,
    val priceDelivery: Float,
    val pricePayment: Float,
    val totalDiscount: Float,
    val vatCharge: Float?, // daň z přidané hodnoty
    val items: List<OrderItem>,
    val selectedDeliveryService: DeliveryService?,
    val deliveryAddress: Address2?,
    val deliveryStore: StoreInfo?,
    val billingAddress: Address2?,
    val userComment: String?,
    val payments: List<OrderPaymentInfo>,
    val earnedPoints: Int,
    val redeemedPoints: Int,
    val discounts: List<Discount>,
    val published: DateTime?,
) {
    /**
     * Blank lines group the states by phase, and every state matches exactly one of the six flags
     * below. Check the flags whenever a state is added.
     */
    enum class ErpState {
        WAITING_FOR_PAYMENT,

        READY_FOR_PICKING,
        LOCKED_FOR_PICKING,
        PARTIALLY_PICKED,
        PICKED,

        PACKAGE_REGISTRATION,
        FAILED_PACKAGE_REGISTRATION,
        SETTLING_PAYMENT,

        READY_FOR_SHIPPING,
        PREPARED_FOR_DELIVERY,

        ORDERED_SHIPPING,
        DISPATCHED,
        DELIVERED,

        CANCELED_PAYMENT,
        FAILED_PICKING,
        FAILED_PAYMENT,
        DELIVERY_FAILED,

        ;

        val isShipping: Boolean get() = this == ORDERED_SHIPPING || this == DISPATCHED

        /**
         * This flag covers the picking, package registration and payment settlement states plus
         * READY_FOR_SHIPPING. It excludes PREPARED_FOR_DELIVERY and WAITING_FOR_PAYMENT, which
         * have their own flags.
         */
        val isInProcessing: Boolean
            get() = this == READY_FOR_PICKING
                    || this == LOCKED_FOR_PICKING
                    || this == PARTIALLY_PICKED
                    || this == PICKED
                    || this == PACKAGE_REGISTRATION
                    || this == FAILED_PACKAGE_REGISTRATION
                    || this == SETTLING_PAYMENT
                    || this == READY_FOR_SHIPPING

        val isTerminalFailure: Boolean
            get() = this == CANCELED_PAYMENT
                    || this == FAILED_PICKING
                    || this == FAILED_PAYMENT
                    || this == DELIVERY_FAILED

        val isDelivered: Boolean get() = this == DELIVERED

        val isPreparedForDelivery: Boolean get() = this == PREPARED_FOR_DELIVERY

        val isWaitingForPayment: Boolean get() = this == WAITING_FOR_PAYMENT
    }

    /**
     * These three flags test the delivery service subtype. When selectedDeliveryService is null,
     * all three are false.
     */
    val isStoreDelivery: Boolean get() = selectedDeliveryService is DeliveryService.ClickAndCollectService

    val isCourierDelivery: Boolean get() = selectedDeliveryService is DeliveryService.HomeDeliveryService

    val isParcelDelivery: Boolean get() = selectedDeliveryService is DeliveryService.PickUpService

    /**
     * Only PHYSICAL products are kept, so allItemsInStock ignores items of any other type.
     */
    val physicalItems: List<OrderItem>
        get() = items.filter { it.product.type == ProductType.PHYSICAL }

    /**
     * This picks the payment whose state has the smallest priority number. On a tie the first such
     * payment wins, and it is null when payments is empty.
     */
    val paymentWithLowestPriority: OrderPaymentInfo?
        get() = payments.minByOrNull { it.state.priority }

    /**
     * This is null without a delivery service. The address form is built only when a delivery
     * address exists, and noteChecked is true only for a comment with non-blank text.
     */
    val deliveryDetails: DeliveryOption? get() = selectedDeliveryService?.toDeliveryOption(
        stores = deliveryStore,
        addressForm = deliveryAddress?.let {
            AddressForm(
                deliveryAddress = it,
                billingAddress = billingAddress,
                note = userComment,
                noteChecked = !userComment.isNullOrBlank()
            )
        }
    )

    /**
     * An empty physical list returns true. With availability 5, a quantity of 3 passes and 6
     * fails. Availability 0 always fails, and null fails unless the quantity is 0 or less.
     */
    fun allItemsInStock(): Boolean {
        return physicalItems.all {
            val statusAvailable = it.product.availability
            val itemQuantity = it.quantity
            (statusAvailable == null
                    || statusAvailable != 0
                    ) && itemQuantity <= (it.product.availability ?: 0)
        }
    }
}
