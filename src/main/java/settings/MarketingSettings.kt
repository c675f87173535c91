package settings

/** The marketing-notifications change under the name the settings screen gives it. */
typealias MarketingSettings = notificationsmodel.NotificationsSettingsUpdate
