/*
 * Holds the notification settings screen state in a StateFlow and keeps it in step with four use
 * cases. On creation it loads the push and marketing switch values; a successful load replaces the
 * whole state, while other outcomes set only an error status. Each switch handler writes the new
 * value into state first and then saves it in a viewModelScope coroutine, so the UI shows the
 * change before the save finishes. Callers collect state and can call resetState after handling an
 * error to return the status to Idle.
 */
package cz.pelvalin.flow.rossmann.notificationsettings.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import login.IsUserLoggedInPermanentlyUseCase
import resource.Resource
import settings.MarketingSettings
import uistate.NotificationSettingsState
import uistate.NotificationSettingsStatus
import usecases.ChangeMarketingSettingsUseCase
import usecases.GetNotificationsSettingsUseCase
import usecases.SwitchNotificationsUseCase

class NotificationSettingsViewModel(
    private val getNotificationsSettings: GetNotificationsSettingsUseCase,
    private val changeMarketingNotificationsSettings: ChangeMarketingSettingsUseCase,
    private val switchNotifications: SwitchNotificationsUseCase,
    private val isUserLoggedInPermanently: IsUserLoggedInPermanentlyUseCase
) : ViewModel() {
    private val logTag = "NotificationSettingsVM"
    /**
     * Starts from NotificationSettingsState.initial() until the load started in init finishes;
     * only this class writes it, while state gives collectors a read-only view.
     */
    private val mutableState = MutableStateFlow(NotificationSettingsState.initial())
    val state = mutableState.asStateFlow()

    init {
        getNotificationSettings()
    }

    /**
     * Returns as soon as the inner coroutine is launched, and the save result is applied to status
     * later, when that coroutine finishes. Success sets status to Idle, Error carries its message,
     * and Failure gives an Error with no message; switch values are never touched here.
     */
    private suspend fun changeMarketingNotificationSettings(marketingSettings: MarketingSettings) {
        viewModelScope.launch {
            val resource = changeMarketingNotificationsSettings(marketingSettings)
            if (resource is Resource.Error) {
                Log.w(
                    logTag,
                    "changeMarketingNotificationSettings: Failed to change notification settings.\n${resource.message}"
                )
                mutableState.value = mutableState.value.copy(
                    status = NotificationSettingsStatus.Error(resource.message)
                )
            }
            if (resource is Resource.Failure) {
                Log.w(
                    logTag,
                    "changeMarketingNotificationSettings: Error on change notification settings.\n${resource.throwable.stackTraceToString()}"
                )
                mutableState.value = mutableState.value.copy(status = NotificationSettingsStatus.Error())
            }
            if (resource is Resource.Success)
                mutableState.value = mutableState.value.copy(status = NotificationSettingsStatus.Idle)
        }
    }

    fun getNotificationSettings() {
        viewModelScope.launch {
            val resource = getNotificationsSettings()
            // Success replaces the whole state, so any earlier Error status is cleared as well.
            if (resource is Resource.Success) {
                val result = resource.data
                mutableState.value = NotificationSettingsState(
                    status = NotificationSettingsStatus.Idle,
                    pushNotificationsEnabled = result.pushEnabled,
                    marketingNotificationsEnabled = result.marketingEnabled
                )
            }
            if (resource is Resource.Failure) {
                Log.w(
                    logTag,
                    "Error occurred while getting notification settings!\n${resource.throwable.stackTraceToString()}"
                )
                // Error and Failure keep the current switch values and change only status; Error
                // passes its message on, Failure does not.
                mutableState.value = mutableState.value.copy(status = NotificationSettingsStatus.Error())
            }
            if (resource is Resource.Error) {
                Log.w(
                    logTag,
                    "Failure occurred while getting notification settings!\n${resource.message}"
                )
                mutableState.value = mutableState.value.copy(
                    status = NotificationSettingsStatus.Error(resource.message)
                )
            }
        }
    }

    fun onMarketingNotificationsSwitch(enabled: Boolean) {
        // The switch value is written before saving; if the save ends in Error or Failure, it
        // stays at the new value and only status changes.
        mutableState.value = mutableState.value.copy(marketingNotificationsEnabled = enabled)
        val marketingSettings = MarketingSettings(marketingEnabled = mutableState.value.marketingNotificationsEnabled)
        viewModelScope.launch {
            changeMarketingNotificationSettings(marketingSettings)
        }
    }

    fun onPushNotificationsSwitch(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(
            pushNotificationsEnabled = enabled
        )
        viewModelScope.launch {
            // The result of switchNotifications is not read, so status stays as it was whatever
            // the outcome.
            switchNotifications(enabled)
        }
    }

    /**
     * Computed on each access by calling the use case again.
     */
    val isUserNotLoggedIn get() = !isUserLoggedInPermanently()

    /**
     * Clears an error status back to Idle while keeping both switch values.
     */
    fun resetState() {
        mutableState.value = mutableState.value.copy(status = NotificationSettingsStatus.Idle)
    }
}
