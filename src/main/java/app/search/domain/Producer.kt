/*
 * Immutable producer record, used in search results and search history.
 */
package app.search.domain

data class Producer(
    val id: String,
    val erpId: String,
    val name: String,
    val logoUrl: String?
)
