/*
 * Closed set of promotion states, split into active and inactive branches that each hold one
 * singleton case.
 */
package cz.pelvalin.mobile.rossmann.club.models

/**
 * Sealed class describing promotion state.
 */
sealed class PromotionState {

    sealed class PromotionActive : PromotionState() {
        object PromotionActiveNew : PromotionActive()
    }

    sealed class PromotionInactive : PromotionState() {
        object PromotionInactiveExpired : PromotionInactive()
    }
}
