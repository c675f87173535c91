/*
 * Runs a chain of suspend steps that stops at the first step that does not succeed. It loads the
 * delivery methods, finds the requested home service and stores it with the address for the user.
 * When a promo code is present, it also updates the cart and records an analytics event. Each
 * failure message or throwable is handed back unchanged as an AsyncResult of Unit.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase

import app.analytics.AnalyticsHub
import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.toAnalyticsOrder
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import delivery.DeliveryMethodsUseCase
import delivery.UpdateUserDeliveryUseCase
import user.profile.AddressForm
import app.util.AsyncResult

/**
 * Selects the home delivery service with the given id as the user's delivery method and,
 * when the cart has a promo code, sets the delivery on the cart as well.
 */
class SelectHomeForDelivery(
    private val getDeliveryServices: DeliveryMethodsUseCase,
    private val cartRepository: CartRepository,
    private val setUserSelectedDeliveryMethod: UpdateUserDeliveryUseCase
) {

    suspend operator fun invoke(
        deliveryServiceId: String,
        address: AddressForm
    ) : AsyncResult<Unit> {
        // A Failure or Error ends the call early and is rebuilt with only its message or
        // throwable, so it can be returned as AsyncResult of Unit.
        val methods = when (val deliveryMethods = getDeliveryServices.getDeliveryMethods()) {
            is AsyncResult.Success -> deliveryMethods.data
            is AsyncResult.Failure -> return AsyncResult.failure(deliveryMethods.message)
            is AsyncResult.Error -> return AsyncResult.error(deliveryMethods.throwable)
        }
        // Only home delivery services take part. An id that matches another kind of service gives
        // null and leads to the failure below, and if ids repeat, find takes the first.
        val service = methods.filterIsInstance<DeliveryService.HomeDeliveryService>().find { it.id == deliveryServiceId }
        val serviceId = service?.id
            ?: return AsyncResult.failure("Service identifier for Home Delivery not found")

        // The user's choice is saved before the cart step, so it stays saved even if the cart call
        // later fails.
        when (val selected = setUserSelectedDeliveryMethod.setDelivery(serviceId, address)) {
            is AsyncResult.Success -> Unit
            is AsyncResult.Failure -> return AsyncResult.failure(selected.message)
            is AsyncResult.Error -> return AsyncResult.error(selected.throwable)
        }

        val promoCode = cartRepository.getPromoCode()
        // With no promo code the cart is left alone and no analytics event is sent.
        if (promoCode == null) {
            return AsyncResult.Success(Unit)
        }

        val cartResult = cartRepository.addItem(serviceId, address)
        // The event is tracked only when the cart call succeeds and returns a non-null order.
        if (cartResult is AsyncResult.Success) {
            cartResult.data.order?.let {
                AnalyticsHub.trackEvent(Events.Ecom.Cart.addShippingInfo(it.toAnalyticsOrder()))
            }
        }

        // Cart data is kept only as a marker: non-null data becomes Unit and null stays null.
        return when (cartResult) {
            is AsyncResult.Success -> AsyncResult.success(Unit)
            is AsyncResult.Failure -> AsyncResult.failureWithData(cartResult.message, cartResult.data?.let { Unit })
            is AsyncResult.Error -> AsyncResult.errorWithData(cartResult.throwable, cartResult.data?.let { Unit })
        }
    }
}
