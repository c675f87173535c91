/*
 * Converts an order into discount view objects, keeping the order's total. A discount is dropped
 * unless it has both a description and a used amount, and that amount becomes a Float.
 */
package order.discounts

import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountVo
import cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation.DiscountsVo
import cz.pelvalin.mobile.rossmann.orders.model.Order

fun Order.toDiscountsVo() = DiscountsVo(
    discounts = this.discounts.mapNotNull {
        it.parameters.clpeDescription?.let { description ->
            it.discountUsed?.let { discountUsed ->
                DiscountVo(
                    description = description,
                    value = discountUsed.toFloat(),
                )
            }
        }
    },
    totalDiscount = totalDiscount,
)
