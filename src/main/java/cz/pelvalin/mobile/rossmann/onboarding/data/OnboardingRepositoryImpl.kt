/*
 * Keeps onboarding data: whether onboarding has been done, the tokens from anonymous login, and
 * the club card number. The onboarding flag is stored in local storage and read back as the
 * negation of shouldDisplayOnboarding. loginAnonymously and generateCard turn API results into
 * Resource values. In every branch that carries data, they first store that data: the tokens go to
 * TokenStorage and the ANONYMOUS_USER role to SharedPrefs, and the card number goes to
 * SharedPrefs. Because generateCard reads SharedPrefs first, once a number is stored the card API
 * is not called again.
 */
package cz.pelvalin.mobile.rossmann.onboarding.data

import card.CardRequest
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import resource.Resource
import api.AuthApi
import api.ClubCardApi
import storage.TokenStorage
import result.ApiResult
import storage.local.LocalStorage
import mapper.toCardNumberRequestDto
import repository.OnboardingRepository

class OnboardingRepositoryImpl(
    private val authApi: AuthApi,
    private val clubCardApi: ClubCardApi,
    private val tokenStorage: TokenStorage,
    private val localStorage: LocalStorage,
) : OnboardingRepository {

    override suspend fun setOnboardingDone(value: Boolean) {
        localStorage.setOnboardingDisplayed(value)
    }

    /**
     * Reports onboarding as done whenever local storage says it should not be displayed.
     */
    override suspend fun isOnboardingDone() = !localStorage.shouldDisplayOnboarding()

    // Tokens that come with an error or a failure are stored as well.
    override suspend fun loginAnonymously(
        registrationId: String,
        deviceId: String,
    ): Resource<Unit> {
        authApi.loginAnonymously(registrationId, deviceId).let { result ->
            return when (result) {
                is Resource.Success -> {
                    // Both tokens are saved before the role is set to ANONYMOUS_USER.
                    tokenStorage.saveAccessToken(result.data.accessToken)
                    tokenStorage.saveRefreshToken(result.data.refreshToken)
                    SharedPrefs.setUserRole(UserRole.ANONYMOUS_USER)
                    Resource.success(Unit)
                }

                is Resource.Error -> {
                    // data is Unit when tokens came with the error and null otherwise, so the
                    // caller can tell whether a session was stored.
                    val data = result.data?.let { authData ->
                        tokenStorage.saveAccessToken(authData.accessToken)
                        tokenStorage.saveRefreshToken(authData.refreshToken)
                        SharedPrefs.setUserRole(UserRole.ANONYMOUS_USER)
                        Unit
                    }
                    Resource.error(result.message, data)
                }

                is Resource.Failure -> {
                    // Does the same as the Error branch but passes the throwable on instead of a
                    // message.
                    val data = result.data?.let { authData ->
                        tokenStorage.saveAccessToken(authData.accessToken)
                        tokenStorage.saveRefreshToken(authData.refreshToken)
                        SharedPrefs.setUserRole(UserRole.ANONYMOUS_USER)
                        Unit
                    }
                    Resource.failure(result.throwable, data)
                }
            }
        }
    }

    // A card number already stored is returned without calling the API.
    override suspend fun generateCard(cardRequest: CardRequest): Resource<String> {
        // When userCardNumber is non-null the function returns here, so the run block runs only
        // when it is null.
        SharedPrefs.userCardNumber?.let { existingCard ->
            return Resource.success(existingCard)
        } ?: run {
            val requestDTO = toCardNumberRequestDto(cardRequest)
            return when (val result = clubCardApi.getCardNumber(requestDTO)) {
                is ApiResult.Success -> {
                    // The number is stored, so the next call returns it from SharedPrefs.
                    val cardNumber = result.data.cardNumber.value
                    SharedPrefs.setUserCardNumber(cardNumber)
                    Resource.success(cardNumber)
                }

                is ApiResult.Error -> {
                    // A number that arrives with an error is stored too, so the next call returns
                    // it as a success without calling the API.
                    result.data?.let { responseDto ->
                        val cardNumber = responseDto.cardNumber.value
                        SharedPrefs.setUserCardNumber(cardNumber)
                    }
                    // The error carries the same number, or null when the error came without data.
                    Resource.error(result.message, result.data?.cardNumber?.value)
                }

                is ApiResult.Failure -> {
                    result.data?.let { responseDto ->
                        val cardNumber = responseDto.cardNumber.value
                        SharedPrefs.setUserCardNumber(cardNumber)
                    }
                    // Mirrors the Error branch but passes the throwable on.
                    Resource.failure(result.throwable, result.data?.cardNumber?.value)
                }
            }
        }
    }
}
