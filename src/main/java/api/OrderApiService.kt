/*
 * Declares the order calls an implementation provides; getOrders and getOrderInfo only forward,
 * and getOrders passes its pageSize as the limit of getMyOrders.
 */
package api

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList
import cz.pelvalin.mobile.rossmann.shopapi.order.GetFilteredOrdersRequestBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO

/**
 * The signed-in user's orders in the e-shop.
 */
interface OrderApiService {
    suspend fun getFilteredOrders(dto: GetFilteredOrdersRequestBodyDTO?): AsyncResult<ResultList<OrderDTO>>

    suspend fun getOrder(orderId: String): AsyncResult<OrderDTO>

    suspend fun getMyOrders(offset: Int, limit: Int): AsyncResult<ResultList<OrderDTO>>

    suspend fun getOrders(offset: Int, pageSize: Int): AsyncResult<ResultList<OrderDTO>> = getMyOrders(offset, pageSize)

    suspend fun getOrderInfo(orderId: String): AsyncResult<OrderDTO> = getOrder(orderId)
}
