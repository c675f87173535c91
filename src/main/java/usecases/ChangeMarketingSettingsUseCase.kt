/*
 * Saves a marketing-notifications change through the repository and returns the repository's
 * Resource result unchanged.
 */
package usecases

import notificationsdomain.NotificationsRepository
import resource.Resource
import settings.MarketingSettings

class ChangeMarketingSettingsUseCase(private val repository: NotificationsRepository) {
    suspend operator fun invoke(settings: MarketingSettings): Resource<Unit> = repository.saveNotificationsSettings(settings)
}
