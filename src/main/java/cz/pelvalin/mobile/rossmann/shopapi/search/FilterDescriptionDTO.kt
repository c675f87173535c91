/*
 * Groups the filter attribute groups and the sorting options for a search, both optional and
 * compared by value.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable
import app.search2.SortingOptionDto

@Serializable
class FilterDescriptionDTO(
		val attrGroups: List<FilteringAttrGroupDTO>? = null,
		val sorting: List<SortingOptionDto>? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FilterDescriptionDTO) return false
		if (attrGroups != other.attrGroups) return false
		return sorting == other.sorting
	}
	override fun hashCode(): Int {
		// Each null list contributes 0, matching the null-aware comparisons in equals.
		var result = attrGroups?.hashCode() ?: 0
		result = 31 * result + (sorting?.hashCode() ?: 0)
		return result
	}
	override fun toString(): String {
		return "FilterDescriptionDTO(attrGroups=$attrGroups, sorting=$sorting)"
	}
}
