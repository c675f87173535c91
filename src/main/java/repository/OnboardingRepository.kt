package repository

import card.CardRequest
import resource.Resource

/** The intro's storage and the anonymous start: the done flag, anonymous login and a generated club card. */
interface OnboardingRepository {
    suspend fun setOnboardingDone(value: Boolean)
    suspend fun isOnboardingDone(): Boolean
    suspend fun loginAnonymously(registrationId: String, deviceId: String): Resource<Unit>
    suspend fun generateCard(cardRequest: CardRequest): Resource<String>
}
