package delivery

import user.profile.AddressForm

class UpdateUserDeliveryUseCase(
    private val userRepository: UserRepository
) {

    /**
     * The id is passed as the repository's selectedStore argument.
     */
    suspend fun updateCartItems(id: String, items: List<String>) =
        userRepository.updateCartItems(id, items)

    suspend fun setDelivery(id: String, addressForm: AddressForm) =
        userRepository.setDelivery(id, addressForm)
}
