/*
 * Carries a LabelInfoDTO with its entity type and relation detail; each field defaults to null.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable
import label.LabelInfoDTO

@Serializable
data class LabelInfoRelatedEntityDTO(
    override val type: EshopEntityType? = null,
    override val relation : RelationDetail? = null,
    val entity : LabelInfoDTO? = null,
) : RelatedEntity()
