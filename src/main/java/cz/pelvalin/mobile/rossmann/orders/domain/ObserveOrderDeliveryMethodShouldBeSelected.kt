package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartFlowUseCase
import app.pricing.getOrderItems
import delivery.ObserveSelectedDeliveryUseCase
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Use-case emitting whether a delivery method should be selected in checkout process.
 *
 * The first cart with items is skipped. For every later cart with items and a new id it emits true if:
 *  - no delivery is selected
 *  - the selected home delivery has no delivery address
 */
class ObserveOrderDeliveryMethodShouldBeSelected(
    private val observeCart: CartFlowUseCase,
    private val getUserDeliveryMethod: ObserveSelectedDeliveryUseCase,
) {

    operator fun invoke(): Flow<Boolean> = flow {
        var previousId: String = ""
        var skipped = true
        // Only carts with a different id from the last recorded one get through, so repeats of the
        // same cart id do not trigger a new emission.
        observeCart.observeCart()
            .filter { cart -> cart != null && cart.id != previousId }
            .onEach { cart ->
                if (cart == null) {
                    skipped = false
                    return@onEach
                }

                // An empty cart clears the skip flag without recording its id, so the next cart
                // with items emits instead of being skipped.
                if (cart.getOrderItems().isNullOrEmpty()) {
                    skipped = false
                    return@onEach
                }

                // The id is recorded before the skip check, so the skipped cart's repeats are
                // filtered out too.
                previousId = cart.id
                if (skipped) {
                    skipped = false
                    return@onEach
                } else {
                    // Nothing selected gives true; home delivery gives true only when its address
                    // or deliveryAddress is null; any other option gives false.
                    val value: Boolean = getUserDeliveryMethod.getSelectedDelivery()
                        ?.let { delivery ->
                            when (delivery) {
                                is DeliveryOption.HomeDeliveryWithAddress -> delivery.address?.deliveryAddress == null
                                else -> false
                            }
                        }
                        ?: true

                    emit(value)
                    skipped = false
                }
            }
            .collect()

    }
}
