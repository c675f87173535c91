/*
 * Describes one filter by its title, with an optional value type and unit.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

@Serializable
class FilterDefinitionDTO(
		val title: String,
		val valueType: String? = null,
		val unit: String? = null
) {
	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		if (o !is FilterDefinitionDTO) return false
		if (title != o.title) return false
		if (valueType != o.valueType) return false
		return unit == o.unit
	}
	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + (valueType?.hashCode() ?: 0)
		// With a title hash h and both optionals null, the result is 31*(31*h)=961*h.
		result = 31 * result + (unit?.hashCode() ?: 0)
		return result
	}
	override fun toString() = "FilterDefinitionDTO(title=$title, valueType=$valueType, unit=$unit)"
}
