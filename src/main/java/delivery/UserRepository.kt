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
     * Has user permissions to use application.
     */
    suspend fun isAvailable(selectedStore: String): AsyncResult<Boolean>

    /**
     * Set actual cart items to user session.
     */
    suspend fun updateCartItems(
        selectedStore: String,
        cartItems: List<String>,
    ): AsyncResult<UserPreferences>

    /**
     * Set delivery method with address.
     */
    suspend fun setDelivery(
        selectedStore: String,
        addressForm: AddressForm,
    ): AsyncResult<UserPreferences>
}
