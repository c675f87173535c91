/*
 * Serializable optional hit count and continuation string, each null when absent.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPropertiesDTO(val totalHits: Int? = null, val continuation: String? = null)
