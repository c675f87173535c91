/*
 * Loads the notification settings from the repository and passes its Resource result through
 * unchanged.
 */
package usecases

import notificationsdomain.NotificationsRepository
import notificationsmodel.NotificationsSettings
import resource.Resource

class GetNotificationsSettingsUseCase(private val repository: NotificationsRepository) {
    suspend operator fun invoke(): Resource<NotificationsSettings> = repository.getNotificationsSettings()
}
