/*
 * Declares the order API contract for fetching and cancelling orders and saving an order's invoice
 * to a file path.
 */
package app.order.mapper

import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO
import api.OrderApiService
import app.util.AsyncResult

interface OrderApi : OrderApiService {
    override suspend fun getOrder(orderId: String): AsyncResult<OrderDTO>
    suspend fun cancelOrder(secret: String): AsyncResult<OrderDTO>
    suspend fun getInvoice(orderId: String, filePath: String): AsyncResult<String>
    /**
     * The receipt download only delegates to getInvoice with the same two arguments.
     */
    suspend fun fetchOrderReceipt(orderNumberValue: String, targetPath: String): AsyncResult<String> =
        getInvoice(orderNumberValue, targetPath)
}
