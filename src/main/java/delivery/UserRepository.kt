package delivery

import app.util.AsyncResult
import user.profile.AddressForm
import user.profile.UserDetail
import user.profile.UserPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Every call is scoped to a selected store id, and writes return the resulting UserPreferences
 * inside AsyncResult.
 */
interface UserRepository {

    /**
     * Flow with information about logged user.
     */
    fun observeUser(): Flow<UserDetail?>

    /**
     * Whether the backend accepts the zip code's format.
     */
    suspend fun isZipCodeValid(zipCode: String): AsyncResult<Boolean>

    /**
     * Set delivery method with its stores.
     */
    suspend fun setStoreDelivery(
        serviceId: String,
        storeIds: List<String>,
    ): AsyncResult<UserPreferences>

    /**
     * Set delivery method with address.
     */
    suspend fun setDelivery(
        selectedStore: String,
        addressForm: AddressForm,
    ): AsyncResult<UserPreferences>
}
