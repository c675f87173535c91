package clubcard

import cz.pelvalin.mobile.rossmann.onboarding.model.RegistrationStatus
import loginrequest.LoginRequest
import repository.OnboardingRepository
import resource.Resource
import result.Outcome

/** The repository of the anonymous start under the name its use case gives it. */
typealias ClubCardRepository = OnboardingRepository

/** Gets the device's club card number (the stored one, else a new one from the club). */
class GenerateCard(private val repository: OnboardingRepository) {
    suspend fun generate(request: LoginRequest): Resource<String> = repository.generateCard(request)
}

/** Goes on with the step's value; a failed step ends the chain as an error carrying [status]. */
inline fun <T> Outcome<T>.withErrorStatus(status: RegistrationStatus, next: (T) -> Resource<RegistrationStatus>) = when (this) {
    is Outcome.Success -> next(value)
    is Outcome.Error -> Resource.error(throwable.message, status)
}

inline fun <T> Resource<T>.withErrorStatus(status: RegistrationStatus, next: (T) -> Resource<RegistrationStatus>) = when (this) {
    is Resource.Success -> next(data)
    is Resource.Error -> Resource.error(message, status)
    is Resource.Failure -> Resource.error(throwable.message, status)
}
