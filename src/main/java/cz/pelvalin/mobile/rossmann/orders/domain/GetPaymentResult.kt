/*
 * Use case that asks the orders repository for a payment and returns just the order it carries,
 * passing exception and error results through.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import result.ApiResult
import cz.pelvalin.mobile.rossmann.orders.model.Order
import repository.OrdersRepository

class GetPaymentResult(
    private val repository: OrdersRepository
) {

    /**
     * A success whose order is null becomes an exception result reading "Payment not found";
     * failure values are rewrapped as ApiResult<Order>.
     */
    suspend operator fun invoke(
        orderNumber: String,
        paymentId: String,
        locale: String,
        headers: Map<String, String>
    ): ApiResult<Order> =
        when (val result = repository.getPayment(orderNumber, paymentId, locale, headers)) {
            is ApiResult.Success -> result.value.order?.let { ApiResult.success(it) }
                ?: ApiResult.exception("Payment not found")

            is ApiResult.Exception -> ApiResult.exception(result.value)
            is ApiResult.Error -> ApiResult.error(result.value)
        }

}
