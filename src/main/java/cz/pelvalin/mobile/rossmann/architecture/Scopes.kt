/*
 * Enumerates scope definitions, with DOMAIN as the only one declared.
 */
package cz.pelvalin.mobile.rossmann.architecture

/**
 * Scope definitions.
 */
enum class Scopes {

    DOMAIN
}
