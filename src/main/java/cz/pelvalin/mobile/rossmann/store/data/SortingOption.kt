/*
 * Names three sorting choices, whose ordinal values follow this declared order.
 */
package cz.pelvalin.mobile.rossmann.store.data

enum class SortingOption {
    RECOMMENDED,
    RELEVANCE,
    GEO_ASC
}
