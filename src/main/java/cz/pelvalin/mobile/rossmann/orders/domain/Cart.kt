/*
 * Turns an Order into analytics event parameters. toAnalyticsOrder fills cart event fields and
 * toAnalyticsOrderWithFee fills purchase event fields, which add tax, shipping and a transaction
 * id. Both convert the order's physical items through toItemWithQuantity and derive storeId from
 * the selected delivery service with getUserKey, with currency fixed to "CZK" and payment method
 * to "Card".
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import cz.pelvalin.mobile.rossmann.analytics.model.CartEventParams
import cz.pelvalin.mobile.rossmann.analytics.model.Item
import cz.pelvalin.mobile.rossmann.analytics.model.PurchaseEventParams
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.products.domain.joinWithColon
import cz.pelvalin.mobile.rossmann.products.model.ProductType
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import delivery.toDeliveryServiceName
import app.pricing.OrderItem

/**
 * The value is the VAT-exclusive total, and shippingTier and storeId stay null when no delivery
 * service is selected.
 */
internal fun Order.toAnalyticsOrder() = CartEventParams(
    items = physicalItems.map { orderItem ->
        orderItem.toItemWithQuantity()
    },
    currency = "CZK",
    value = priceTotalVatExclusive.toDouble(),
    shippingTier = selectedDeliveryService?.let {
        it.toDeliveryServiceName().name
    },
    storeId = selectedDeliveryService?.getUserKey(),
    paymentMethod = "Card",
)

// Store id for click & collect, pick-up point id for pick-up delivery.
private fun DeliveryService.getUserKey(): String? = when (this) {
    is DeliveryService.ClickAndCollectService -> this.rossmannStoreId
    is DeliveryService.PickUpService -> this.pickUpPointId
    else -> null
}

/**
 * An explicit quantity overrides the item's own. The price falls back from the item's unit price
 * without VAT to the product's, then to priceMin. Null categories are dropped before joining, so
 * titles A, null, B give "A/B".
 */
internal fun OrderItem.toItemWithQuantity(
    quantity: Long? = null,
) = Item.WithQuantity(
    itemId = product.erpId,
    itemName = product.name,
    itemVariant = product.amount.joinWithColon(product.titleAlt),
    itemCategory = product.productCategories.filterNotNull().joinToString("/") { category -> category.title },
    itemBrand = product.producerName,
    price = (unitPriceWithoutVat ?: product.unitPriceWithoutVat ?: product.priceMin).toDouble(),
    quantity = quantity ?: this.quantity.toLong(),
)

/**
 * Shipping is read from items rather than physicalItems: it is priceMin of the first SERVICE
 * product, or null if there is none.
 */
internal fun Order.toAnalyticsOrderWithFee() = PurchaseEventParams(
    items = physicalItems.map { orderItem ->
        orderItem.toItemWithQuantity()
    },
    currency = "CZK",
    value = priceTotalVatExclusive.toDouble(),
    shippingTier = selectedDeliveryService?.let {
        it.toDeliveryServiceName().name
    },
    storeId = selectedDeliveryService?.getUserKey(),
    paymentMethod = "Card",
    tax = vatCharge?.toDouble(),
    shipping = items.find { it.product.type == ProductType.SERVICE }?.product?.priceMin?.toDouble(),
    transactionId = orderNumber,
)
