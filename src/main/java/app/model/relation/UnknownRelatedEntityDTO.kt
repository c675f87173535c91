/*
 * Serializable fallback related entity that keeps its type, relation and raw JSON entity, with
 * value equality written by hand over those three fields.
 */
package app.model.relation

import entity.EshopEntityType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The serial name identifies this class to kotlinx.serialization, for example as a polymorphic
 * type discriminator.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.relation.UnknownRelatedEntityDTO")
internal class UnknownRelatedEntityDTO(
    override val type: EshopEntityType? = null,
    override val relation: RelationDetail? = null,
    val entity: JsonElement? = null,
) : RelatedEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownRelatedEntityDTO) return false
        if (type != other.type) return false
        if (relation != other.relation) return false
        if (entity != other.entity) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31 before adding the next field, so
        // equal objects hash alike.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (relation?.hashCode() ?: 0)
        result = 31 * result + (entity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnknownRelatedEntityDTO(type=$type, relation=$relation, entity=$entity)"
    }

}
