/*
 * Search hit that carries category info and is compared by value. The @SerialName "CATEGORY" is
 * the name kotlinx.serialization records for this class, which serves as its type tag when
 * SearchHitDTO is encoded polymorphically.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import producer.ProdCategoryInfoDTO

@Serializable
@SerialName(value = "CATEGORY")
class CategorySearchHitDTO(
		val type: String?,
		val entity: ProdCategoryInfoDTO?
) : SearchHitDTO() {
	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		if (o !is CategorySearchHitDTO) return false
		if (type != o.type) return false
		return entity == o.entity
	}
	/**
	 * Mixes the same two fields that equals compares, using 0 for null, so equal hits always share
	 * a hash.
	 */
	override fun hashCode(): Int {
		var result = type?.hashCode() ?: 0
		result = 31 * result + (entity?.hashCode() ?: 0)
		return result
	}
	override fun toString() = "CategorySearchHitDTO(type=$type, entity=$entity)"
}
