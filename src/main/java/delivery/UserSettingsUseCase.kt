/*
 * Keeps a user repository but declares no operations of its own.
 */
package delivery

class UserSettingsUseCase(
    private val userRepository: UserRepository
){

}
