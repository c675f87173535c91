package notificationsdomain

import notificationsmodel.NotificationsSettings
import notificationsmodel.NotificationsSettingsUpdate
import resource.Resource

/** The client's notification settings (implemented by NotificationsRepositoryImpl over the club API). */
interface NotificationsRepository {
    suspend fun getNotificationsSettings(): Resource<NotificationsSettings>

    suspend fun saveNotificationsSettings(settings: NotificationsSettingsUpdate): Resource<Unit>
}

/** The use cases under the names the push-notification steps give them. */
typealias GetNotificationsSettings = usecases.GetNotificationsSettingsUseCase
typealias SwitchNotifications = usecases.SwitchNotificationsUseCase
