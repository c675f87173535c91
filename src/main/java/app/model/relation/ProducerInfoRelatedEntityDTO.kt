package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable
import producer.ProducerInfoDto

/**
 * Wraps a ProducerInfoDto with its relation; every field is optional and null by default.
 */
@Serializable
data class ProducerInfoRelatedEntityDTO(
    override val type: EshopEntityType? = null,
    override val relation : Relation? = null,
    val entity : ProducerInfoDto? = null,
) : RelatedEntity()
