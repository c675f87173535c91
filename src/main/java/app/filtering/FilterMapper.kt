/*
 * Maps filtering attribute DTOs to filter attributes: string DTOs become MultiAttribute, enum DTOs
 * become EnumAttribute and double DTOs become NumAttribute, with buckets converted by the
 * AttributeMapping functions. Bool, int, unknown and multi DTOs give null, as does any DTO lacking
 * a title or name.
 */
package app.filtering

import cz.pelvalin.flow.eef.client.prod.BoolFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.EnumFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.UnknownFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.DoubleFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.IntFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.StringFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.MultiFilteringAttributeDTO
import filter.Attribute
import filter.EnumAttribute
import filter.MultiAttribute
import filter.NumAttribute

/**
 * Only the attribute named "category" reads each bucket's note from the "parentTitle" parameter;
 * any other or null name leaves notes null.
 */
private fun FilteringAttributeDTO.getParentTitleKey() = name.takeIf { it == "category" }?.let { "parentTitle" }

fun FilteringAttributeDTO.toFilterAttribute(): Attribute<*>? {
    // This when has no else branch, so every FilteringAttributeDTO subtype must be listed for it
    // to compile.
    return when (this) {
        is StringFilteringAttributeDTO -> {
            // A missing title or name returns null from the whole function, dropping the
            // attribute.
            val title = definition?.title ?: return null
            val name = name ?: return null
            // complete is true unless overrun is exactly true, so a null overrun counts as
            // complete.
            MultiAttribute(
                title = title,
                unit = definition?.unit,
                name = name,
                nameMin = boundaries?.nameMin,
                nameMax = boundaries?.nameMax,
                values = values?.map { it.toStringItem(getParentTitleKey()) } ?: emptyList(),
                complete = overrun != true,
            )
        }

        is EnumFilteringAttributeDTO -> {
            val title = definition?.title ?: return null
            val name = name ?: return null
            EnumAttribute(
                title = title,
                unit = definition?.unit,
                name = name,
                nameMin = boundaries?.nameMin,
                nameMax = boundaries?.nameMax,
                values = values?.map { it.toStringItem(getParentTitleKey()) } ?: emptyList(),
                complete = overrun != true,
            )
        }

        is DoubleFilteringAttributeDTO -> {
            val title = definition?.title ?: return null
            val name = name ?: return null
            NumAttribute(
                title = title,
                unit = definition?.unit,
                name = name,
                nameMin = boundaries?.nameMin,
                nameMax = boundaries?.nameMax,
                values = values?.map { it.toDoubleItem(getParentTitleKey()) } ?: emptyList(),
                complete = overrun != true,
            )
        }

        is BoolFilteringAttributeDTO -> null
        is UnknownFilteringAttributeDTO -> null
        is IntFilteringAttributeDTO -> null
        is MultiFilteringAttributeDTO -> null
    }
}
