/*
 * Compares a quantity with optional cart and store limits; a null quantity or null limit makes the
 * related checks false.
 */
package app.checkout

import kotlin.math.min

/**
 * value object containing quantity limits
 */
data class QuantityLimits(
    val quantity: Int?,
    val cartLimit: Int?,
    val storeLimit: Int?
) {
    val exceedsCartLimit: Boolean
        get() = quantity != null && cartLimit != null && quantity > cartLimit

    val exceedsStoreLimit: Boolean
        get() = quantity != null && storeLimit != null && quantity > storeLimit

    val exceedsAnyLimit: Boolean
        get() = exceedsCartLimit || exceedsStoreLimit

    val isAtCartLimit: Boolean
        get() = quantity != null && cartLimit != null && quantity == cartLimit

    val isAtStoreLimit: Boolean
        get() = quantity != null && storeLimit != null && quantity == storeLimit

    val isAtAnyLimit: Boolean
        get() = isAtCartLimit || isAtStoreLimit

    /**
     * Get the effective limit (most restrictive of cart and store limits)
     */
    fun getEffectiveLimit(): Int? {
        // Missing limits become Int.MAX_VALUE so min picks the other one; e.g. cartLimit 5 and
        // storeLimit null give 5, both null give null.
        val effectiveLimit = min(cartLimit ?: Int.MAX_VALUE, storeLimit ?: Int.MAX_VALUE)
        // A real limit equal to Int.MAX_VALUE is also reported as null.
        return if (effectiveLimit == Int.MAX_VALUE) null else effectiveLimit
    }
}
