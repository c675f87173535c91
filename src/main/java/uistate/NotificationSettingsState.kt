package uistate

/** The notification settings screen: the two switches and the state of their loading or saving. */
data class NotificationSettingsState(
    val status: NotificationSettingsStatus,
    val pushNotificationsEnabled: Boolean,
    val marketingNotificationsEnabled: Boolean,
) {
    // The names the screen reads them by
    val uiState get() = status
    val isPushNotificationsEnabled get() = pushNotificationsEnabled
    val isMarketingNotificationsEnabled get() = marketingNotificationsEnabled

    companion object {
        /** Before the settings are loaded: both off, and the switches wait. */
        fun initial() = NotificationSettingsState(NotificationSettingsStatus.Loading, false, false)
    }
}

sealed class NotificationSettingsStatus {
    object Loading : NotificationSettingsStatus()

    object Idle : NotificationSettingsStatus()

    /** A failed load or change, with the server's message when it gave one. */
    data class Error(val value: String? = null) : NotificationSettingsStatus()
}
