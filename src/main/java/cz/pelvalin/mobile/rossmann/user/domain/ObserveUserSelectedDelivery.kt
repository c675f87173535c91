/*
 * Turns the user's selected delivery service into a DeliveryOption, emitting null when the profile
 * or its selection is null. Home delivery builds the option from the profile itself.
 * Click-and-collect and pick-up resolve their store by matching the selected service's id against
 * the current delivery methods.
 */
package cz.pelvalin.mobile.rossmann.user.domain

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.ClickAndCollectService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.HomeDeliveryService
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService.PickUpService
import delivery.DeliveryMethodsUseCase
import delivery.ObserveUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ObserveUserSelectedDelivery(
    private val deliveryServices: DeliveryMethodsUseCase,
    private val observeUser: ObserveUserUseCase
) {

    operator fun invoke(): Flow<DeliveryOption?> {
        // distinctUntilChanged skips a profile equal to the previous one, so an unchanged profile
        // neither recomputes the option nor rereads the delivery methods.
        return observeUser
            .observeUser()
            .distinctUntilChanged()
            .map { profile ->
                profile?.run {
                    when (val service = getSelectedService()) {
                        is HomeDeliveryService -> with(this) { getDeliveryOption() }

                        // The store id is taken from the matching service in the current delivery methods
                        is ClickAndCollectService -> {
                            with(service) {
                                // If no method has this id, or the match has another type, the
                                // safe cast gives null and the option is created with a null
                                // store.
                                val serviceInfo = deliveryServices
                                    .getDeliveryMethods()
                                    .value
                                    ?.firstOrNull { it.id == id } as? ClickAndCollectService
                                createWithStore(serviceInfo?.rossmannStoreId?.let {
                                    // this@run refers to the profile, because inside with(service)
                                    // a plain this is the selected service.
                                    this@run.findStore(it)
                                })
                            }
                        }

                        is PickUpService -> {
                            with(service) {
                                val serviceInfo = deliveryServices
                                    .getDeliveryMethods()
                                    .value
                                    ?.firstOrNull { it.id == id } as? PickUpService
                                createWithStore(serviceInfo?.pickUpPointId?.let {
                                    this@run.findStore(it)
                                })
                            }
                        }

                        null -> null
                    }
                }
            }
    }
}
