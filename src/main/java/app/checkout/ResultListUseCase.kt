/*
 * Loads the order result list from OrderRepository in one suspend call and returns its AsyncResult
 * unchanged.
 */
package app.checkout

import app.pricing.OrderInfo
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList

/**
 * Use case for loading result list
 */
class ResultListUseCase(
    private val repository: OrderRepository
) {
    suspend fun loadResultList(): AsyncResult<ResultList<OrderInfo>> {
        return repository.loadResultList()
    }
}
