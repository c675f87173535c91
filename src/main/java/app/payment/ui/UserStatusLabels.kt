/*
 * Maps each delivery service kind to a label string resource; pick-up and click-and-collect share
 * the same label.
 */
package app.payment.ui

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService

@androidx.annotation.StringRes
internal fun DeliveryService.getStatusLabelRes(): Int = when (this) {
    is DeliveryService.HomeDeliveryService -> telsator.StringRes.delivery
    is DeliveryService.PickUpService -> telsator.StringRes.clickAndCollect
    is DeliveryService.ClickAndCollectService -> telsator.StringRes.clickAndCollect
}
