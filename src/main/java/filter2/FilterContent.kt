/*
 * Holds what toFilterContent builds: sorting options, query, price range and groups.
 */
package filter2

import filter.SortingOption

class FilterContent(
    val sorting: List<SortingOption>,
    val query: String?,
    val priceRange: PriceRange,
    val filters: List<FilterGroup>
)
