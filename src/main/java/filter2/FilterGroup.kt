package filter2

/**
 * One filter of the list: its title, the attribute it sets, how its values are shown and the
 * titles of the values chosen so far.
 */
data class FilterGroup(
    val name: String,
    val attrName: String,
    val hasGroupingIds: Boolean,
    val multiSelect: Boolean,
    val hasIcons: Boolean,
    val valuesTitle: String,
)
