package usecases

import cz.pelvalin.mobile.rossmann.club.controllers.UserController

/**
 * Turns the device's push notifications on or off as the account settings do: stores the flag,
 * (un)subscribes the topics and registers or removes the push token; the callbacks report the
 * token request's end.
 */
class SwitchNotificationsUseCase {
    operator fun invoke(enabled: Boolean, onSuccess: () -> Unit = {}, onOffline: () -> Unit = {}) {
        UserController().setLoggedIn(enabled, onSuccess, onOffline)
    }
}
