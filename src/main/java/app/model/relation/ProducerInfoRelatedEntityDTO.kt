package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable
import producer.ProducerInfoDTO

/**
 * Wraps a ProducerInfoDTO with its relation; every field is optional and null by default.
 */
@Serializable
data class ProducerInfoRelatedEntityDTO(
    override val type: EshopEntityType? = null,
    override val relation : RelationDetail? = null,
    val entity : ProducerInfoDTO? = null,
) : RelatedEntity()
