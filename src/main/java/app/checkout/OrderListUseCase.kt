/*
 * Searches orders one page at a time using limit and offset, optionally filtered by order numbers
 * and erp states.
 */
package app.checkout

import app.pricing.GetFilteredOrdersRequestBody
import app.pricing.OrderInfo
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList

class OrderListUseCase(private val repository: OrderRepository) {
    suspend operator fun invoke(
        orderNumbers: List<String>? = null,
        erpStates: List<Order.ErpState>? = null,
        limit: Int,
        offset: Int
    ): AsyncResult<ResultList<OrderInfo>> {
        // Enum states are sent as their constant names, and a null filter stays null rather than
        // becoming an empty list.
        val erpStatesStrings = erpStates?.map { it.name }
        return repository.searchOrders(
            GetFilteredOrdersRequestBody(
                orderNumbers = orderNumbers,
                erpStates = erpStatesStrings,
                limit = limit,
                offset = offset
            )
        )
    }
}
