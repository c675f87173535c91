/*
 * Suspends until the selected-delivery flow emits, returns that value, and then stops collecting.
 */
package delivery

import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import kotlinx.coroutines.flow.first

class ObserveSelectedDeliveryUseCase(
    private val observeUserSelectedDeliveryMethod: ObserveUserSelectedDelivery
) {

    suspend fun getSelectedDelivery() = observeUserSelectedDeliveryMethod().first()
}
