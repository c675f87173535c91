package app.checkout

import delivery.UserRepository
import app.util.AsyncResult

/**
 * Use case for checking whether the backend accepts a zip code.
 */
class UserExistenceCheck(private val userRepository: UserRepository) {
    /**
     * Returns the repository's answer whether the zip code is valid.
     */
    suspend fun isZipCodeValid(zipCode: String): AsyncResult<Boolean> {
        return userRepository.isZipCodeValid(zipCode)
    }
}
