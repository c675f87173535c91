/*
 * Available filters of any attribute type, together with the sorting options.
 */
package filter

data class FilterDescription(val filters: List<Attribute<*>>,
        val sorting: List<SortingOption>)
