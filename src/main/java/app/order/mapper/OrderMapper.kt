/*
 * Builds the app's Order from an order DTO, and wraps it with extra order details in OrderInfo.
 * toOrderInfo calls toOrder first and then reads handover, cart, delivery and tracking values from
 * the same DTO properties. When the price summary is missing, most price fields fall back to 0f,
 * and the VAT-exclusive total falls back to the payment total.
 */
package app.order.mapper

import app.pricing.OrderInfo
import app.productfields.getDeliverySummary
import app.productfields.getGoodsSummary
import app.productfields.getOriginalGoodsSummary
import app.productfields.getPaymentSummary
import app.productfields.getVatExclusive
import app.store2.toStoreModel
import cz.pelvalin.mobile.rossmann.orders.data.toAddress
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO
import user.mapping.toUserAddress

/**
 * secureId comes from the first other ID whose type is "secureId". The delivery service and the
 * store are read only from the first delivery.
 */
fun OrderDTO.toOrder(): Order {
    return Order(
        id = id,
        secureId = otherIds?.firstOrNull { it.idType == "secureId" }?.idValue,
        erpState = erpState?.let {
            // An ERP state name that matches no enum constant yields a null state instead of
            // failing the whole order mapping.
            try {
                Order.ErpState.valueOf(it)
            } catch (ignore: IllegalArgumentException) {
                /* In case something changes in ERP and gets unknown to the app */
                null
            } catch (ignore: IllegalStateException) {
                // IllegalStateException is handled the same way, also leaving the state null.
                null
            }
        },
        erpStateDescription = properties?.getString("locErpState"),
        orderNumber = orderNumber,
        priceTotal = pricePayment,
        priceTotalVatExclusive = priceSummary?.getVatExclusive() ?: pricePayment,
        priceGoodsOriginal = priceSummary?.getOriginalGoodsSummary() ?: 0f,
        priceGoods = priceSummary?.getGoodsSummary() ?: 0f,
        priceDelivery = priceSummary?.getDeliverySummary() ?: 0f,
        pricePayment = priceSummary?.getPaymentSummary() ?: 0f,
        totalDiscount = properties?.getFloat("totalDiscounts") ?: 0f,
        vatCharge = priceSummary?.vat?.toFloat(),
        items = items.map { it.toOrderItem() },
        selectedDeliveryService = deliveries.firstOrNull()?.service?.toUserAddress(),
        deliveryStore = deliveries.firstOrNull()?.store?.toStoreModel(),
        billingAddress = billingAddress?.toAddress(emails, phones),
        deliveryAddress = deliveryAddress?.toAddress(emails, phones),
        userComment = userComment,
        payments = payments.mapNotNull { it.toPaymentInfo() },
        earnedPoints = properties?.getInt("earnedPoints") ?: 0,
        redeemedPoints = properties?.getInt("redeemedPoints") ?: 0,
        discounts = discounts.map { it.toAppliedDiscount() },
        published = published
    )
}

/**
 * hasInvoice is true only when the tags contain HAS_INVOICE, and null tags give false.
 */
fun OrderDTO.toOrderInfo(): OrderInfo {
    return OrderInfo(
        order = toOrder(),
        handoverPin = properties?.getString("handoverPin"),
        cartId = properties?.getString("orderCartId"),
        cartAuthToken = properties?.getString("orderCartAccessToken"),
        deliveredTimeStamp = properties?.decode("deliveredTS"),
        itemsQuantity = properties?.getInt("itemsQuantity"),
        hasInvoice = tags?.contains("HAS_INVOICE") == true,
        trackUrls = properties?.getStringList("trackUrls")
    )
}
