/*
 * Serializable request body carrying a list of erpIds strings.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

/**
 * Private erpIds still serializes, with its key taken from the property name.
 */
@Serializable
data class ProducerListingBodyDTO(
    private val erpIds: List<String>,
)
