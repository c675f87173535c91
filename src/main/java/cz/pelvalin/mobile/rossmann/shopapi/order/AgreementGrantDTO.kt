/*
 * Request body that lists consents. The secondary constructor takes two flags and always builds
 * exactly two entries, personal first and terms second, so callers never assemble the list
 * themselves.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.models.AgreementType
import cz.pelvalin.mobile.rossmann.shopapi.user.AgreementDTO
import kotlinx.serialization.Serializable

/**
 * Internal to the module; serializes as a JSON object with one array field named agreements.
 */
@Serializable
internal data class AgreementGrantDTO(
    val agreements: List<AgreementDTO>
) {
    // Builds the request from the personal-data consent and the terms consent.
    constructor(
        personalAgreement: Boolean,
        conditionsAgreement: Boolean,
    ): this(
        listOf(
            AgreementDTO(personalAgreement, AgreementType.PERSONAL),
            AgreementDTO(conditionsAgreement, AgreementType.TERMS)
        )
    )
}
