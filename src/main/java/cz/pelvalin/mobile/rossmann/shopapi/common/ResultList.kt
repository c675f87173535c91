/*
 * Holds one serializable page of results with its offset, total count and overrun flag, compared
 * by value across all four fields, so two pages with the same numbers and equal lists are equal.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.Serializable

@Serializable
open class ResultList<T>(
    open val offset: Int = 0,
    open val totalSize: Int = 0,
    open val overrun: Boolean = false,
    open val result: List<T>? = null
) {
    // More results exist than this page holds.
    val hasMore: Boolean get() = overrun

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultList<*>) return false
        if (offset != other.offset) return false
        if (totalSize != other.totalSize) return false
        if (overrun != other.overrun) return false
        // A null list and an empty list are not equal, and a null list hashes as 0.
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int =
        ((offset * 31 + totalSize) * 31 + overrun.hashCode()) * 31 + (result?.hashCode() ?: 0)
}
