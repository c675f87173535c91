package cz.pelvalin.mobile.rossmann.onboarding.presentation

import cz.pelvalin.mobile.rossmann.onboarding.model.RegistrationStatus

/** The notification permission screen: waiting, signing in (the button loads) or the sign-in's error. */
sealed interface NotificationPermissionState {
    data object Loading : NotificationPermissionState
    data object LoadedState : NotificationPermissionState
    data class ErrorState(val status: RegistrationStatus) : NotificationPermissionState
}
