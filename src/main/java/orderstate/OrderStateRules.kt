package orderstate

import cz.pelvalin.mobile.rossmann.orders.model.Order
import design.R

/**
 * How far an order has got, as the filled fraction of the state bar: waiting for payment a
 * quarter, in processing a half, shipping or ready for handover three quarters, delivered the
 * whole bar. A failed order fills the whole bar in its failure colour; an unknown state none.
 */
fun Order.ErpState?.toProgress(): Float = when {
    this == null -> 0f
    isWaitingForPayment -> 0.25f
    isInProcessing -> 0.5f
    isShipping || isPreparedForDelivery -> 0.75f
    else -> 1f
}

/** The colour of the state bar and of the state text. */
fun Order.ErpState?.toColorRes(): Int = when {
    this == null -> R.color.progress_default
    isTerminalFailure -> R.color.cancel
    isWaitingForPayment -> R.color.warning
    isDelivered || isPreparedForDelivery -> R.color.success
    else -> R.color.primary
}
