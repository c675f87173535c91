/*
 * Performs an anonymous club-card login by chaining three suspending steps, each feeding the next:
 * it fetches an FCM token, generates a card value from that token plus the optional card number
 * and new-user flag, then passes both token and card value to the repository login.
 */
package cz.pelvalin.mobile.rossmann.onboarding.domain

import clubcard.ClubCardRepository
import clubcard.GenerateCard
import clubcard.withErrorStatus
import cz.pelvalin.mobile.rossmann.club.notifications.GenerateFcmToken
import cz.pelvalin.mobile.rossmann.onboarding.model.RegistrationStatus
import loginrequest.LoginRequest
import resource.Resource

class LoginAnonymousUser(
    private val generateFcmToken: GenerateFcmToken,
    private val generateCard: GenerateCard,
    private val repository: ClubCardRepository,
) {
    // Token -> generated card -> login; each failed step maps to its own error status.
    suspend operator fun invoke(
        clubCardNumber: String?,
        isNewUser: Boolean,
    ) = generateFcmToken().withErrorStatus(RegistrationStatus.GENERAL_ERROR) { fcmToken ->
        generateCard.generate(LoginRequest(fcmToken, clubCardNumber, isNewUser))
            .withErrorStatus(RegistrationStatus.INVALID_CLUB_CARD) { cardValue ->
                repository.loginAnonymously(fcmToken, cardValue).withErrorStatus(RegistrationStatus.GENERAL_ERROR) {
                    // The login call's own result value is not used; success is reported only as a
                    // status.
                    Resource.success(RegistrationStatus.SUCCESS)
                }
            }
    }
}
