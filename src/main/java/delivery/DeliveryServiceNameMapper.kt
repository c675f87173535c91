/*
 * Maps each delivery service variant to its analytics name: home to HOME, click-and-collect to
 * STORE. The when has no else, so a new subtype needs a branch here.
 */
package delivery

import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService

fun DeliveryService.toDeliveryServiceName(): DeliveryServiceName {
    return when (this) {
        is DeliveryService.HomeDeliveryService -> DeliveryServiceName.HOME
        is DeliveryService.PickUpService -> DeliveryServiceName.ZASILKOVNA
        is DeliveryService.ClickAndCollectService -> DeliveryServiceName.STORE
    }
}
