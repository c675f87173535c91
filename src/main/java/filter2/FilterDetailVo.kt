/*
 * Describes a filter detail list: its title, icon and search flags, and items.
 */
package filter2

data class FilterDetailVo(
    val title: String,
    val hasIcons: Boolean,
    val showSearch: Boolean,
    val items: List<FilterItemVo>
)
