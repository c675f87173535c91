package api

import cz.pelvalin.mobile.rossmann.notifications.data.MarketingSettingsDTO
import cz.pelvalin.mobile.rossmann.notifications.data.NotificationsSettingsDTO
import result.ApiResult

/** The client's notification settings on the club API (implemented by KtorNotificationsApi). */
interface NotificationsApi {
    suspend fun getNotificationsSettings(): ApiResult<NotificationsSettingsDTO>

    suspend fun changeNotificationsSettings(dto: MarketingSettingsDTO?): ApiResult<Unit>
}
