/*
 * Defines a close reason for client-side failures, and a check that treats unknown or
 * abnormal-closure codes as abnormal.
 */
package app.network.ktor

import io.ktor.websocket.CloseReason

val clientFailureReason = CloseReason(
    CloseReason.Codes.INTERNAL_ERROR,
    "Client failure"
)

fun isAbnormalReason(reason: CloseReason): Boolean = reason.isAbnormalOrUnknown()

private fun CloseReason.isAbnormalOrUnknown(): Boolean =
    CloseReason.Codes.byCode(code).let { it == null || it == CloseReason.Codes.CLOSED_ABNORMALLY }
