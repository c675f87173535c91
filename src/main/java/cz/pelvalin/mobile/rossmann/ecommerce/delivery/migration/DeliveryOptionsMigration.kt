/*
 * Moves the locally stored delivery method, the chosen store's id and the address form into the
 * user repository, then clears both local storages.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.migration

import cz.pelvalin.mobile.rossmann.orders.framework.AddressLocalStorageImpl
import cz.pelvalin.mobile.rossmann.orders.framework.SelectDeliveryLocalStorageImpl
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import if_.UserRepository
import kotlinx.coroutines.flow.first

class DeliveryOptionsMigration(
    private val addressLocalStorage: AddressLocalStorageImpl,
    private val deliveryLocalStorageImpl: SelectDeliveryLocalStorageImpl,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke() {
        // With no stored delivery method, this returns before migrating or clearing, so local data
        // stays untouched.
        val deliveryMethod = deliveryLocalStorageImpl.observeDelivery().first()?.third ?: return
        val storeId = deliveryLocalStorageImpl.observeDeliveryStore(DeliveryMethod.STORE).first()?.id
        val addressForm = addressLocalStorage.observeAddressForm().first()

        userRepository.migrate(deliveryMethod, addressForm, storeId)

        // Clearing runs only after migrate returns, so if migrate throws, the local data is kept.
        deliveryLocalStorageImpl.clear()
        addressLocalStorage.clear()
    }

}
