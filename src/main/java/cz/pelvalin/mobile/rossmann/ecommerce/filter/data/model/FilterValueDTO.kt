/*
 * Generic serializable filter value: the title may be absent and defaults to null, while the value
 * and count are required.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FilterValueDTO<T>(
    val title: String? = null,
    val value: T,
    val count: Int
)
