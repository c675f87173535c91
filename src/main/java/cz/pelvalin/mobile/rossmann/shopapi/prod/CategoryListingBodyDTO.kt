/*
 * Serializable request body whose only field is a list of ERP identifiers.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
data class CategoryListingBodyDTO(val erpIds: List<String>)
