/*
 * Serializable holder for one ERP identifier; the field has no default, so decoding fails when it
 * is absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
data class DefinitionDTO(val erpId: String)
