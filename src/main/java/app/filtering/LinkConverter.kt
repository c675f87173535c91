/*
 * Converts sorting option DTOs to SortingOption values, dropping any without a name, title or name
 * code; a null list gives an empty one.
 */
package app.filtering

import app.search2.SortingOptionDto
import filter.SortingOption

internal fun SortingOptionDto.toNamedLink(): SortingOption? {
    val optName = name ?: return null
    val optTitle = title ?: return null

    return SortingOption(title = optTitle, name = optName.code ?: return null)
}

internal fun List<SortingOptionDto>?.toNamedLinks(): List<SortingOption> =
    this?.mapNotNull {
        it.toNamedLink()
    } ?: listOf()
