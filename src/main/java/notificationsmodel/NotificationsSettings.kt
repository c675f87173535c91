package notificationsmodel

/** The client's notification settings: push notifications and marketing notifications. */
data class NotificationsSettings(
    val pushNotifications: Boolean,
    val marketingNotifications: Boolean,
) {
    // The names the settings screen reads them by
    val pushEnabled get() = pushNotifications
    val marketingEnabled get() = marketingNotifications
}

/** A change of the settings the client makes on the server: the marketing notifications. */
data class NotificationsSettingsUpdate(val marketingEnabled: Boolean?)
