package app.checkout

import app.pricing.GetFilteredOrdersRequestBody
import app.pricing.OrderInfo
import app.util.AsyncResult
import app.util.PartialList
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList
import kotlinx.coroutines.flow.Flow

/**
 * AsyncResult carries failure. A nullable OrderInfo lets a successful call still return no order.
 */
interface OrderRepository {
    suspend fun getOrderDetail(orderId: String): AsyncResult<OrderInfo?>
    suspend fun getOrder(orderId: String): AsyncResult<OrderInfo?>
    suspend fun getOrderNumber(orderId: String): AsyncResult<String>
    suspend fun searchOrders(requestBody: GetFilteredOrdersRequestBody): AsyncResult<ResultList<OrderInfo>>
    /**
     * updateOrder and observeOrders do not suspend, unlike the other calls here.
     */
    fun updateOrder(orderId: String, orderNumber: String)
    suspend fun clearCart()
    fun observeOrders(): Flow<PartialList<OrderInfo>?>
    suspend fun getAllOrders(): AsyncResult<ResultList<OrderInfo>?>
}
