/*
 * Exposes the repository's flow of the logged user, which can emit null.
 */
package delivery

class ObserveUserUseCase(
    private val userRepository: UserRepository
){

    fun observeUser() = userRepository.observeUser()
}
