package cz.pelvalin.mobile.rossmann.orders.domain

import common.compareIfPresent
import kotlin.math.min

data class QuantityLimits(
    val quantity: Int?,
    val cartLimit: Int?,
    val storeLimit: Int?
) {
    /**
     * @return maxAllowed quantity (the lower one of limits)
     */
    fun getMaxAllowed(): Int? {
        // A missing limit counts as Int.MAX_VALUE, so the other wins, e.g. cart 5 and store null
        // give 5.
        val maxAllowed = min(cartLimit ?: Int.MAX_VALUE, storeLimit ?: Int.MAX_VALUE)
        // Null when neither limit is set, and also when a limit equals Int.MAX_VALUE.
        return if (maxAllowed == Int.MAX_VALUE) null else maxAllowed
    }

    /**
     * Check if product quantity is at (quantity == limit) or exceeded (quantity > limit) max cart limit
     */
    fun isAtCartLimit() = compareIfPresent(quantity, cartLimit) { value, limit -> limit == value } ?: false
    /**
     * A null comparison result counts as false.
     */
    fun exceedsCartLimit() = compareIfPresent(quantity, cartLimit) { value, limit -> limit < value } ?: false

    /**
     * Check if product quantity is at (quantity == limit) or exceeded (quantity > limit) max store limit
     */
    fun isAtStoreLimit() = compareIfPresent(quantity, storeLimit) { value, limit -> limit == value } ?: false
    fun exceedsStoreLimit() = compareIfPresent(quantity, storeLimit) { value, limit -> limit < value } ?: false

    /**
     * Check if product quantity is at (quantity == limit) or exceeded (quantity > limit) any limit
     */
    fun isAtLimit() = isAtStoreLimit() || isAtCartLimit()
    /**
     * True only when strictly above a limit. Equality is reported by isAtLimit.
     */
    fun exceedsLimits() = exceedsCartLimit() || exceedsStoreLimit()
}
