/*
 * Each stock level carries the string resource id of its label, read through stockTextId.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.vo

import strings.PromotionItem

internal enum class ProductAvailabilityVo(val stockTextId: Int) {
    NOT_AVAILABLE(PromotionItem.stockNotAvailable),
    FEW_AVAILABLE(PromotionItem.stockFewAvailable),
    MANY_AVAILABLE(PromotionItem.stockManyAvailable)
}
