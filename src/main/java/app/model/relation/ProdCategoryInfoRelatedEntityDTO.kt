/*
 * Carries a ProdCategoryInfoDTO with its entity type and relation detail as a RelatedEntity.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.Serializable
import producer.ProdCategoryInfoDTO

/**
 * The null defaults let decoding succeed when any field is absent.
 */
@Serializable
data class ProdCategoryInfoRelatedEntityDTO(
    override val type: EshopEntityType? = null,
    override val relation : RelationDetail? = null,
    val entity : ProdCategoryInfoDTO? = null,
) : RelatedEntity()
