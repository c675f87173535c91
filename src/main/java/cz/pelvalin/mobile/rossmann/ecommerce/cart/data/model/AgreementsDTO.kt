/*
 * Serializable list of agreements; the secondary constructor always builds exactly two entries
 * from two flags, PERSONAL first, then TERMS.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementsDTO(private val agreements: List<AgreementDTO>) {
    constructor(personalGranted: Boolean, termsGranted: Boolean) :
        this(listOf(AgreementDTO(personalGranted, AgreementType.PERSONAL), AgreementDTO(termsGranted, AgreementType.TERMS)))
}
