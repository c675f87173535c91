/*
 * Gson-mapped pair of total and used counts, with the remainder derived on demand.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

class PromotionUsage(
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("used")
    var used: Int = 0
) {

    /**
     * Computed on each read with no backing field, so equals, hashCode and toString skip it; total
     * 5 and used 7 gives -2, as nothing clamps it.
     */
    val remaining
        get() = total - used

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionUsage) return false
        if (total != other.total) return false
        if (used != other.used) return false
        return true
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + used
        return result
    }

    override fun toString(): String {
        return "PromotionUsage(total=$total, used=$used)"
    }
}
