/*
 * Declares the two enum constants ROSSMANN and ROSSMANEK.
 */
package cz.pelvalin.mobile.rossmann.customer.model

enum class CustomerGroup {
    ROSSMANN,
    ROSSMANEK
}
