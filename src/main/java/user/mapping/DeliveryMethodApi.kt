/*
 * Declares a suspending call that stores the user's chosen delivery method and returns the
 * resulting user preferences.
 */
package user.mapping

import api.BaseApi
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.user.UserPreferencesDTO
import cz.pelvalin.mobile.rossmann.user.data.SetSelectedDeliveryMethodRequestBodyDTO

interface DeliveryMethodApi : BaseApi {
    suspend fun setSelectedDeliveryMethod(requestBody: SetSelectedDeliveryMethodRequestBodyDTO): AsyncResult<UserPreferencesDTO>
}
