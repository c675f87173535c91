/*
 * Bundles a total-count label with an optional filter description and parameters.
 */
package filter

data class FilterData(val totalCountLabel: String,
        val filterDescription: FilterDescription?,
        val filterParameters: FilterParameters?)
