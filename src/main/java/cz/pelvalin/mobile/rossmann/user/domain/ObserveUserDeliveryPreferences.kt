/*
 * Combines each user profile emission with the current delivery methods into DeliveryPreferences.
 * Home delivery gets the user's address, while click-and-collect and pick-up services get a store
 * looked up by their own id. Only user emissions trigger recomputation, so a change to the methods
 * alone emits nothing.
 */
package cz.pelvalin.mobile.rossmann.user.domain

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.ClickAndCollectService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.HomeDeliveryService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.PickUpService
import delivery.DeliveryMethodsUseCase
import delivery.ObserveUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.profile.DeliveryPreferences

class ObserveUserDeliveryPreferences(
    private val deliveryServices: DeliveryMethodsUseCase,
    private val observeUserProfile: ObserveUserUseCase,
) {

    operator fun invoke(): Flow<DeliveryPreferences?> {
        // A null methods value emits null; a null user still yields preferences, with no selected
        // service and each service built with a null address or store.
        return observeUserProfile.observeUser().map { userDetail ->
            deliveryServices.getDeliveryMethods().value?.map { service ->
                when (service) {
                    is HomeDeliveryService -> service.createWithAddress(userDetail?.buildAddressForm())

                    is ClickAndCollectService -> service.createWithStore(
                        service.rossmannStoreId?.let {
                            userDetail?.findStore(it)
                        }
                    )

                    is PickUpService -> service.createWithStore(
                        service.pickUpPointId?.let {
                            userDetail?.findStore(it)
                        }
                    )
                }
            }?.let { services ->
                DeliveryPreferences(userDetail?.getSelectedService(), services)
            }
        }
    }
}
