/*
 * One filter value as built by toFilterItem, with optional icon and selection state.
 */
package filter2

import image.ImageSource

data class FilterItemVo(
    val title: String,
    val note: String?,
    val value: String,
    val groupingId: String?,
    val icon: ImageSource?,
    val flag: Boolean?,
    val isSelected: Boolean
)
