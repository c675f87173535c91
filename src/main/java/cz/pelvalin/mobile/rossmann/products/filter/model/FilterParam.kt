/*
 * Serializable filter value: a named numeric min/max range or a list of strings.
 */
package cz.pelvalin.mobile.rossmann.products.filter.model

import kotlinx.serialization.Serializable

@Serializable
sealed class FilterParam {
    /**
     * Both bounds are var, so they can be changed in place.
     */
    @Serializable
    data class Range(
        val nameMin: String,
        val nameMax: String,
        var valueMin: Double,
        var valueMax: Double
    ) : FilterParam()

    @Serializable
    data class Simple(val value: List<String>) : FilterParam()
}
