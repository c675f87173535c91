package app.checkout

import delivery.UserRepository
import app.util.AsyncResult

/**
 * Use case for checking if a user exists by email.
 */
class UserExistenceCheck(private val userRepository: UserRepository) {
    /**
     * Returns the repository's availability answer for the email.
     */
    suspend fun checkUserExists(email: String): AsyncResult<Boolean> {
        return userRepository.isAvailable(email)
    }
}
