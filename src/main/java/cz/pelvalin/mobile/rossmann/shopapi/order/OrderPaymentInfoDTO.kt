/*
 * Serializable record of one order payment: its type, item id, settlement state, service and extra
 * parameters. Only service must be present when decoding; the other fields fall back to their
 * defaults when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import app.dto2.JsonObjectWrapper
import kotlinx.serialization.Serializable
import producer.ProductInfoDTO

@Serializable
data class OrderPaymentInfoDTO(
        val type             : OrderPaymentTypeDTO?   = null,
        val itemId           : String                 = "",
        val state            : OrderPaymentStateDTO   = OrderPaymentStateDTO.UNSETTLED,
        val service          : ProductInfoDTO,
        val parameters       : JsonObjectWrapper?     = null
)
