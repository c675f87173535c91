/*
 * Pairs the chosen delivery service, possibly none, with the available delivery options.
 */
package user.profile

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService

data class DeliveryPreferences(
    val selectedService: DeliveryService?,
    val services: List<DeliveryOption>,
)
