/*
 * Holds whether an agreement is granted, plus its optional AgreementType, which is null when
 * absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.user

import cz.pelvalin.mobile.rossmann.shopapi.models.AgreementType
import kotlinx.serialization.Serializable

@Serializable
data class AgreementDTO(
	val granted: Boolean,
	val `object`: AgreementType? = null
)
