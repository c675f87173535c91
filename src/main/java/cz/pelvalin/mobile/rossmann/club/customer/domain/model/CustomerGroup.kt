/*
 * Group names that client group strings must match exactly to be recognised.
 */
package cz.pelvalin.mobile.rossmann.club.customer.domain.model

enum class CustomerGroup {
    ROSSMANN,
    ROSSMANEK
}
