/*
 * Lists the app sections that can be named as sign-in sheet destinations.
 */
package cz.pelvalin.flow.rossmann.auth.presentation

enum class AuthBottomSheetDestination {
    COUPONS, PURCHASE, PURCHASE_HISTORY, ROSSMANEK, PROFILE, NOTIFICATIONS
}
