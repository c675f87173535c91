/*
 * Finishes onboarding by logging the user in anonymously inside viewModelScope and publishing the
 * outcome through two flows. state starts at Loading, switches to LoadedState as soon as
 * finalizeOnboarding runs, and becomes ErrorState only when the login result is not a
 * Resource.Success. On success the steps run in a fixed order: mark notification permissions as
 * asked, mark the user logged in, persist the onboarding-displayed setting, then raise
 * introCompleted. shouldDisplayOnboarding reads the stored setting so callers can decide whether
 * to show onboarding at all.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.onboarding.domain.LoginAnonymousUser
import cz.pelvalin.mobile.rossmann.onboarding.model.RegistrationStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.UpdateSettingUseCase as SetOnboardingDisplayedUseCase
import settings.GetSettingUseCase as ShouldDisplayOnboardingUseCase

class OnboardingSharedViewModel(
    private val loginAnonymousUser: LoginAnonymousUser,
    private val setOnboardingDisplayed: SetOnboardingDisplayedUseCase,
    private val shouldDisplayOnboarding: ShouldDisplayOnboardingUseCase,
    private val userController: UserController,
) : ViewModel() {
    private val _state =
        MutableStateFlow<NotificationPermissionState>(NotificationPermissionState.Loading)
    val state: StateFlow<NotificationPermissionState> = _state

    /**
     * Stays false until the onboarding-displayed setting has been written after a successful
     * login, so observers never see true before the setting is stored.
     */
    private val _introCompleted = MutableStateFlow(false)
    val introCompleted: StateFlow<Boolean> = _introCompleted

    private suspend fun loginAnonymously(fcmToken: String?, generateCard: Boolean) =
        loginAnonymousUser(fcmToken, generateCard)

    private suspend fun setAppIntroCompleted() {
        viewModelScope.launch {
            // The setting is written before introCompleted flips, so anything reacting to the flag
            // can rely on the stored value.
            setOnboardingDisplayed.execute(true)
            _introCompleted.value = true
        }
    }

    suspend fun shouldDisplayOnboarding(): Boolean {
        return shouldDisplayOnboarding.execute()
    }

    fun finalizeOnboarding(notificationEnabled: Boolean, selectedLocale: String?) {
        _state.value = NotificationPermissionState.LoadedState
        viewModelScope.launch {
            val result = loginAnonymously(selectedLocale, notificationEnabled)
            // Any non-success result, including loading-type results, takes the error branch.
            if (result is Resource.Success) {
                SharedPrefs.setNotificationPermissionsAsked(true)
                userController.setLoggedIn(notificationEnabled)
                setAppIntroCompleted()
            } else {
                // The failure's own RegistrationStatus is used when present, falling back to
                // GENERAL_ERROR; in this branch no preferences are written and introCompleted
                // remains false.
                _state.value =
                    NotificationPermissionState.ErrorState(result.data ?: RegistrationStatus.GENERAL_ERROR)
            }
        }
    }
}
