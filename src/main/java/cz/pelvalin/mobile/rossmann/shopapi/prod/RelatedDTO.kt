/*
 * Serializable record of a type string with an optional product detail and relation detail, each
 * defaulting to null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable
import app.model.relation.RelationDetail

@Serializable
data class RelatedDTO(

        val type : String,

        val entity: ProductDetailDTO? = null,

        val relation : RelationDetail? = null

)
