/*
 * Assigns a chosen store or pick-up point to a click-and-collect or pick-up delivery method.
 * invoke loads the delivery services, confirms the chosen id belongs to one of those two kinds,
 * then hands over to setDeliveryService. That method saves the store choices and may update the
 * cart and track shipping info. Each failure or error is passed on as an AsyncResult of Unit.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase

import app.analytics.AnalyticsHub
import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.analytics.Events.Ecom.Cart
import cz.pelvalin.mobile.rossmann.orders.domain.toAnalyticsOrder
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import delivery.DeliveryMethodsUseCase
import delivery.UpdateUserDeliveryUseCase
import app.util.AsyncResult

class SelectStoreForDelivery(
    private val getDeliveryServices: DeliveryMethodsUseCase,
    private val cartRepository: CartRepository,
    private val setUserSelectedDeliveryMethod: UpdateUserDeliveryUseCase,
) {

    /**
     * Returns the identifier of the ClickAndCollect or PickUp service matching [serviceId] from the list of [services].
     * In case there is no such service, returns null.
     */
    private fun findServiceIdentifier(
        serviceId: String,
        services: List<DeliveryService>,
    ): String? {
        return services
            .find {
                // Both the id and the service kind must match, so a service of another kind with
                // the same id still yields null.
                it.id == serviceId &&
                        (it is DeliveryService.ClickAndCollectService || it is DeliveryService.PickUpService)
            }
            ?.id
    }

    /**
     * Sends the identifiers of all services with the chosen one set to [storeIdentifier],
     * then updates the cart with the chosen store and tracks the shipping info.
     */
    private suspend fun setDeliveryService(
        services: List<DeliveryService>,
        chosenDeliveryMethodId: String,
        storeIdentifier: String
    ): AsyncResult<Unit> {
        // The chosen id is checked first, so its stored id is replaced by storeIdentifier. For
        // example, with services [PickUp A (p1), ClickAndCollect B (s7), other C], chosen B and
        // store s9, the list is [p1, s9]. It keeps the order of services and leaves out services
        // of other kinds.
        val deliveryServicesList = services.mapNotNull {
            when {
                it.id == chosenDeliveryMethodId -> storeIdentifier
                it is DeliveryService.PickUpService -> it.pickUpPointId
                it is DeliveryService.ClickAndCollectService -> it.rossmannStoreId
                else -> null
            }
        }
        return when (val result = setUserSelectedDeliveryMethod.setStoreDelivery(
            chosenDeliveryMethodId,
            deliveryServicesList
        )) {
            is AsyncResult.Success -> {
                // The cart is updated only when a promo code is set. Without one, saving the
                // delivery choice alone counts as success.
                if (cartRepository.getPromoCode() != null) {
                    when (val addItemWithStoreResult =
                        cartRepository.addItemWithOptions(chosenDeliveryMethodId, storeIdentifier)) {
                        is AsyncResult.Success -> {
                            // Shipping info is tracked only when the response carries an order. A
                            // missing order is still a success.
                            addItemWithStoreResult.value
                                .order?.let { order ->
                                    AnalyticsHub.trackEvent(Cart.addShippingInfo(order.toAnalyticsOrder()))
                                }
                            // Cart failures and errors keep Unit as their value only when the cart
                            // result had a value.
                            AsyncResult.success(Unit)
                        }

                        is AsyncResult.Failure -> AsyncResult.failure(
                            addItemWithStoreResult.message,
                            value = if (addItemWithStoreResult.value != null) Unit else null
                        )

                        is AsyncResult.Error -> AsyncResult.error(
                            addItemWithStoreResult.throwable,
                            value = if (addItemWithStoreResult.value != null) Unit else null
                        )
                    }
                } else {
                    AsyncResult.success(Unit)
                }
            }

            is AsyncResult.Failure -> AsyncResult.failure(result.message)
            is AsyncResult.Error -> AsyncResult.error(result.throwable)
        }
    }

    suspend operator fun invoke(
        chosenDeliveryMethodId: String,
        storeIdentifier: String,
    ): AsyncResult<Unit> {
        return when (val response = getDeliveryServices.getDeliveryMethods()) {
            is AsyncResult.Success -> {
                val services = response.value
                when (val id = findServiceIdentifier(chosenDeliveryMethodId, services)) {
                    // Also reached when the id exists but belongs to a service of another kind.
                    null -> AsyncResult.failure(message = "Service identifier for ClickAndCollect or PickUpDelivery not found")
                    else -> setDeliveryService(services, id, storeIdentifier)
                }
            }

            is AsyncResult.Failure -> AsyncResult.failure(response.message)
            is AsyncResult.Error -> AsyncResult.error(response.throwable)
        }
    }
}
