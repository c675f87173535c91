/*
 * Holds a cart's order items, totals and optional discounts as one CartState, and splits the items
 * by whether they can be ordered.
 */
package app.cart.detail

import app.pricing.OrderItem
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo

data class CartDetailVo(
    val items: List<OrderItem>,
    val priceTotal: Float,
    val priceGoods: Float,
    val discounts: DiscountsVo?,
) : CartState() {

    /**
     * An item counts as available only if it is flagged available and its cart form exceeds no
     * limit; unavailableItems is exactly the complement, and all three properties recompute on
     * each read.
     */
    val availableItems: List<OrderItem>
        get() = items.filter {
            when {
                !it.available -> false
                it.toCartItem().exceedsAnyLimit -> false
                else -> true
            }
        }

    val unavailableItems: List<OrderItem>
        get() = items.filter {
            when {
                !it.available -> true
                it.toCartItem().exceedsAnyLimit -> true
                else -> false
            }
        }

    val hasUnavailableItems: Boolean
        get() = items.any {
            when {
                !it.available -> true
                it.toCartItem().exceedsAnyLimit -> true
                else -> false
            }
        }
}
