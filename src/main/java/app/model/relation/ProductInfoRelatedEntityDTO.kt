/*
 * Decoding target chosen for product-coded related entities; the entity payload stays raw JSON,
 * and every field defaults to null.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ProductInfoRelatedEntityDTO(
  override val type: EshopEntityType? = null,
  override val relation: RelationDetail? = null,
  val entity: JsonElement? = null,
) : RelatedEntity()
