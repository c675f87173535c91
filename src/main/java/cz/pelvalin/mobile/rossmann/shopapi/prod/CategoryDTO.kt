/*
 * Serializable category that can nest child categories of its own type; only id, erpId and title
 * must be present when decoding.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import attachment.Attachment
import kotlinx.serialization.Serializable
import app.dto2.JsonObjectWrapper

@Serializable
data class CategoryDTO(
    val id: String,
    val erpId: String,
    val tags: List<String> = emptyList(),
    val title: String,
    val description: String? = null,
    val children: List<CategoryDTO>? = null,
    val filter: ProductsFilterDTO? = null,
    val properties: JsonObjectWrapper? = null,
    val groupingIds: List<String> = emptyList(),
    val attachments: List<Attachment>? = null,
)
