/*
 * Declares the order data source: an observable order list plus suspend calls for fetching,
 * filtering, cancelling, invoices and clearing the cart. Default methods forward the use-case
 * names to these operations, so an implementation only has to supply the abstract members.
 */
package app.checkout

import app.pricing.GetFilteredOrdersRequestBody
import app.pricing.OrderInfo
import app.util.AsyncResult
import app.util.PartialList
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList
import kotlinx.coroutines.flow.Flow

interface OrderRepository {
    /**
     * The flow may emit null, so collectors must handle the case where no list is present.
     */
    fun observeOrders(): Flow<PartialList<OrderInfo>?>
    suspend fun refreshOrderList(): AsyncResult<ResultList<OrderInfo>>
    suspend fun getOrderInfo(orderId: String): AsyncResult<OrderInfo>
    suspend fun cancel(orderId: String): AsyncResult<OrderInfo>
    suspend fun clearCart()
    suspend fun getInvoiceFilePath(orderNumber: String): AsyncResult<String>
    suspend fun getFilteredOrders(request: GetFilteredOrdersRequestBody): AsyncResult<ResultList<OrderInfo>>
    /**
     * Non-suspending and returns nothing, so the caller gets no success or failure result.
     */
    fun updateOrder(orderId: String, orderNumber: String)

    // The same operations under the names the use cases call them by.
    suspend fun getOrderDetail(orderId: String): AsyncResult<OrderInfo> = cancel(orderId)
    /**
     * Widens the result to a nullable OrderInfo for OrderDetailUseCase.
     */
    suspend fun getOrder(orderId: String): AsyncResult<OrderInfo?> = getOrderInfo(orderId)
    suspend fun getOrderNumber(orderId: String): AsyncResult<String> = getInvoiceFilePath(orderId)
    suspend fun searchOrders(requestBody: GetFilteredOrdersRequestBody): AsyncResult<ResultList<OrderInfo>> = getFilteredOrders(requestBody)
    suspend fun loadResultList(): AsyncResult<ResultList<OrderInfo>> = refreshOrderList()
}
