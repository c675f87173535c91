package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity

/**
 * Filter cart messages to only contain messages of [severity] or higher.
 *
 * @return messages with severity at least the param severity
 */
internal fun List<CartMessage>.filterBySeverity(severity: CartMessageSeverity): List<CartMessage> {
    // severities are sorted in ascending order, so just take all with ordinal >= severity.ordinal
    return this.filterTo(mutableListOf()) {
        // Reordering the severity enum constants silently changes which messages pass; empty input
        // gives an empty list.
        it.severity.ordinal >= severity.ordinal
    }
}
