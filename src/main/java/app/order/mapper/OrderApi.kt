package app.order.mapper

import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO
import app.api.OrderApiService
import app.util.AsyncResult

/**
 * Both lookups report their outcome through AsyncResult, with the receipt delivered as a String.
 */
interface OrderApi : OrderApiService {
    suspend fun getOrder(orderId: String): AsyncResult<OrderDTO>
    suspend fun fetchOrderReceipt(orderId: String, documentId: String): AsyncResult<String>
}
