package delivery

import user.profile.AddressForm

class UpdateUserDeliveryUseCase(
    private val userRepository: UserRepository
) {

    /**
     * The id is passed as the repository's serviceId argument.
     */
    suspend fun setStoreDelivery(id: String, storeIds: List<String>) =
        userRepository.setStoreDelivery(id, storeIds)

    suspend fun setDelivery(id: String, addressForm: AddressForm) =
        userRepository.setDelivery(id, addressForm)
}
