/*
 * Enum of the two consent kinds that agreement requests carry: personal data and terms.
 */
package cz.pelvalin.mobile.rossmann.shopapi.models

enum class AgreementType {
    PERSONAL, TERMS
}
