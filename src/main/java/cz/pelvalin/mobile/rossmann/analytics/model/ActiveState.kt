/*
 * Pairs each of the two activity flags with the lowercase text held in state.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

enum class ActiveState(val state: String) {
    ACTIVE("active"),
    INACTIVE("inactive")
}
