/*
 * Serializable pair of a granted flag and its agreement type.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementDTO(private val granted: Boolean, private val `object`: AgreementType)
