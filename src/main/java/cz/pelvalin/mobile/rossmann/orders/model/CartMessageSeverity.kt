/*
 * Three message severities, declared in rising order from INFO to ERROR.
 */
package cz.pelvalin.mobile.rossmann.orders.model

enum class CartMessageSeverity {
    INFO, WARNING, ERROR
}
