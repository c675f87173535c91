/*
 * Builds a request body that filters orders by order number and ERP state, with pagination.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import kotlinx.serialization.Serializable

/**
 * Both filter lists may be null, but pagination has no default, so decoding fails without it.
 */
@Serializable
data class GetFilteredOrdersRequestBodyDTO(
    val orderNumbers: List<String>? = null,
    val erpStates: List<String>? = null,
    val pagination: PaginationParametersDTO
)
