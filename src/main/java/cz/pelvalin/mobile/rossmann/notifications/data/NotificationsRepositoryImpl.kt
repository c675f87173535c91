/*
 * Adapts the notifications API to the domain repository. Reads map each API result variant to a
 * Resource and convert any payload to the domain model. Saves convert the update to a DTO and hand
 * the API result to toResource.
 */
package cz.pelvalin.mobile.rossmann.notifications.data

import resource.Resource
import api.NotificationsApi
import notificationsdata.toDTO
import notificationsdata.toDomain
import notificationsdata.toResource
import result.ApiResult
import notificationsdomain.NotificationsRepository
import notificationsmodel.NotificationsSettings
import notificationsmodel.NotificationsSettingsUpdate

internal class NotificationsRepositoryImpl(
    private val notificationsApi: NotificationsApi
) : NotificationsRepository {

    override suspend fun getNotificationsSettings(): Resource<NotificationsSettings> {
        // Error and Exception results may carry data. It is mapped only when present, so the
        // Resource keeps whatever payload came with the failure.
        return when (val result = notificationsApi.getNotificationsSettings()) {
            is ApiResult.Success -> Resource.success(result.data.toDomain())
            is ApiResult.Error -> Resource.error(result.message, result.data?.toDomain())
            is ApiResult.Exception -> Resource.exception(result.throwable, result.data?.toDomain())
        }
    }

    override suspend fun saveNotificationsSettings(settings: NotificationsSettingsUpdate): Resource<Unit> {
        return notificationsApi.changeNotificationsSettings(settings.toDTO()).toResource()
    }
}
