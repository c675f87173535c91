/*
 * Request body for a paged order query with optional order number and ERP state lists.
 */
package app.pricing

data class GetFilteredOrdersRequestBody(
    val orderNumbers: List<String>?,
    val erpStates: List<String>?,
    val limit: Int,
    val offset: Int,
)
