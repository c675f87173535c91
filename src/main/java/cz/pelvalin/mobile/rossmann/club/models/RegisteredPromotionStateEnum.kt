/*
 * Five states: active, short of points, activatable, and two transitions.
 */
package cz.pelvalin.mobile.rossmann.club.models

enum class RegisteredPromotionStateEnum{
    ACTIVE,
    NOT_ENOUGH_POINTS,
    CAN_BE_ACTIVATED,
    ACTIVATING,
    DEACTIVATING
}
