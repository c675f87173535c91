/*
 * Loads one page of active orders from OrdersRepository and reduces it to that page's orders plus
 * a flag telling whether later pages exist.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import ordering.OrdersRepository
import ordermodel.ActiveOrder

public class GetActiveOrdersPreview(
    private val repository: OrdersRepository,
) {
    public data class ActiveOrdersPreview(public val activeOrders: List<ActiveOrder>, public val hasMore: Boolean)

    public suspend operator fun invoke(page: Int): ActiveOrdersPreview {
        val resultList = repository.loadActiveOrders(page).data
        /**
         * With no data, lastPage falls back to page, so hasMore is false and the list is empty;
         * for example, page 2 with lastPage 5 gives true, and lastPage 2 gives false.
         */
        val lastPage = resultList?.lastPage ?: page
        // More orders exist when the last page lies beyond the requested one
        return ActiveOrdersPreview(resultList?.content ?: emptyList(), lastPage > page)
    }
}
