/*
 * Outcomes of anonymous login; card generation failures map to INVALID_CLUB_CARD.
 */
package cz.pelvalin.mobile.rossmann.onboarding.model

enum class RegistrationStatus {
    SUCCESS,
    INVALID_CLUB_CARD,
    GENERAL_ERROR,
}
