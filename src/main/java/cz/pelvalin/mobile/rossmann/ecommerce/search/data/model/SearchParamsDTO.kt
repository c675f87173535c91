/*
 * Serializable holder of two string lists: store availability and selected store.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchParamsDTO(
    val storeAvailability: List<String>,
    val selectedStore: List<String>,
)
