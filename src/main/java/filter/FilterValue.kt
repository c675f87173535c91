/*
 * One selectable filter option with display text, a match count, icon data and a grouping id.
 */
package filter

data class FilterValue<out T>(val title: String?,
        val note: String?,
        val value: T?,
        val count: Int,
        val iconUrl: String?,
        val iconPlaceholder: String?,
        private val privateBrand: Boolean,
        val groupingId: String?) {
    val isPrivateBrand: Boolean
        get() = privateBrand
}
