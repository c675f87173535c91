/*
 * Looks up order detail through the repository by an order's secure id. invoke and cancelWith
 * return a failure when secureId is missing or the repository yields null. cancelBySecureId
 * returns the repository result directly.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.OrderRepository
import app.pricing.OrderInfo
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.model.Order

class CancelOrder(
    private val repo: OrderRepository,
) {
    suspend operator fun invoke(order: Order): AsyncResult<OrderInfo> {
        val secureId = order.secureId ?: return AsyncResult.failure("Passed order does not have secureId")

        return repo.getOrderDetail(secureId)
            ?: AsyncResult.failure("Passed order does not have secureId")
    }

    suspend fun cancelBySecureId(secureId: String) = repo.getOrderDetail(secureId)

    suspend fun cancelWith(orderInfo: OrderInfo): AsyncResult<OrderInfo> {
        return invoke(orderInfo.order)
    }
}
