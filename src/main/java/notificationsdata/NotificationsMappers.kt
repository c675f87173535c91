/*
 * Converts notification settings between the club API's transfer objects and domain models, and
 * turns API results into Resources.
 */
package notificationsdata

import cz.pelvalin.mobile.rossmann.notifications.data.MarketingSettingsDTO
import cz.pelvalin.mobile.rossmann.notifications.data.NotificationsSettingsDTO
import notificationsmodel.NotificationsSettings
import notificationsmodel.NotificationsSettingsUpdate
import resource.Resource
import result.ApiResult

/**
 * Only the push and marketing flags are taken from the DTO.
 */
fun NotificationsSettingsDTO.toDomain() = NotificationsSettings(pushNotifications, marketingNotifications)

/**
 * Only the marketing flag goes into the request body.
 */
fun NotificationsSettingsUpdate.toDTO() = MarketingSettingsDTO(marketingEnabled)

/** An API call's outcome as the repository reports it: the server's error keeps its message. */
fun <T> ApiResult<T>.toResource(): Resource<T> = when (this) {
    is ApiResult.Success -> Resource.success(value)
    is ApiResult.Error -> Resource.error(message, value)
    is ApiResult.Exception -> Resource.exception(throwable, value)
}
