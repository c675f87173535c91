/*
 * Two channels, parcelled by name within RegisteredPromotion's promotionTypes list.
 */
package cz.pelvalin.mobile.rossmann.club.models

enum class RegisteredPromotionType {
    STORE,
    ESHOP
}
