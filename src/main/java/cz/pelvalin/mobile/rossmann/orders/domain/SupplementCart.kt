/*
 * Fetches the supplement cart for an order payment and returns only its payment. A success with a
 * null payment becomes an exception result reading "payment object not found", and failure values
 * are rewrapped as ApiResult<Payment>.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import result.ApiResult
import model.Payment
import repository.OrdersRepository

class SupplementCart(
    private val repository: OrdersRepository
) {

    suspend operator fun invoke(
        orderNumber: String,
        paymentId: String,
        locale: String,
    ): ApiResult<Payment> =
        when (val result = repository.getSupplementCart(orderNumber, paymentId, locale)) {
            is ApiResult.Success -> result.value.payment?.let { ApiResult.success(it) }
                ?: ApiResult.exception("payment object not found")

            is ApiResult.Exception -> ApiResult.exception(result.value)
            is ApiResult.Error -> ApiResult.error(result.value)
        }

}
