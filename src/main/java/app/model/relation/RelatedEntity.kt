/*
 * Sealed base for related DTOs; RelatedEntitySerializer picks each subclass from the JSON "type"
 * field.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable

@Serializable(with = RelatedEntitySerializer::class)
sealed class RelatedEntity {
  abstract val type: EshopEntityType?
  abstract val relation: RelationDetail?
}
