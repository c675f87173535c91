/*
 * Wraps the remote user API for the profile, the chosen delivery method and zip-code checks,
 * turning each AsyncResult variant into the matching domain type. One MutableStateFlow caches the
 * latest profile, and each new observer triggers a refresh before it receives values. A successful
 * delivery update patches the cached profile's preferences, or reloads the whole profile when
 * nothing is cached yet. Error and Failure results keep their message and any mapped partial data,
 * and they leave the cache unchanged.
 */
package cz.pelvalin.mobile.rossmann.user.data

import app.util.AsyncResult
import delivery.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import user.mapping.DeliveryMethodApi
import user.mapping.toDomainPreferences
import user.mapping.toDomainUser
import user.mapping.toFullAddressDto
import user.profile.AddressForm
import user.profile.UserDetail
import user.profile.UserPreferences

internal class UserRepositoryImpl(
    private val userApi: DeliveryMethodApi
) : UserRepository {

    /**
     * Holds null until the first successful profile load, and only Success results ever write to
     * it, so an error keeps the last good profile.
     */
    private val userState = MutableStateFlow<UserDetail?>(null)

    // Loads the profile whenever a collector starts observing the user
    private val userFlow = userState.onStart { refreshUserProfile() }

    /**
     * The refresh inside onStart finishes before upstream collection begins, so after a successful
     * load a collector first sees the fresh profile; after a failure it sees whatever was cached,
     * possibly null.
     */
    override fun observeUser() = userFlow

    /**
     * Not on the interface, and the delivery setters call it as a fallback; it returns the mapped
     * result so callers can tell what happened, even though only Success changes the cache.
     */
    suspend fun refreshUserProfile(): AsyncResult<UserDetail> {
        val result = when (val response = userApi.getUserProfile()) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toDomainUser())
            is AsyncResult.Error -> AsyncResult.error(response.message, response.data?.toDomainUser())
            is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toDomainUser())
        }
        if (result is AsyncResult.Success) {
            userState.value = result.data
        }
        return result
    }

    override suspend fun setDelivery(
        serviceId: String,
        addressForm: AddressForm,
    ): AsyncResult<UserPreferences> {
        // Names of the request fields that are being updated
        val fields = listOf(
            "serviceIds",
            "billingEmailHD",
            "deliveryEmailHD",
            "billingAddressHD",
            "deliveryAddressHD",
            "userCommentHD"
        )
        // The API takes a list of service ids, so the single selected id is wrapped, e.g. "x"
        // becomes ["x"].
        val serviceIds = listOf(serviceId)

        // When the form has no billing address, both billing fields are sent as null while still
        // being listed in fields.
        val result = when (
            val response = userApi.setSelectedDeliveryMethod(
                SetSelectedDeliveryMethodRequestBodyDTO(
                    fields = fields,
                    serviceIds = serviceIds,
                    billingEmailHD = addressForm.billingAddress?.email,
                    deliveryEmailHD = addressForm.deliveryAddress.email,
                    billingAddressHD = addressForm.billingAddress?.toFullAddressDto(),
                    deliveryAddressHD = addressForm.deliveryAddress.toFullAddressDto(),
                    userCommentHD = addressForm.note
                ),
            )
        ) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toDomainPreferences())
            is AsyncResult.Error -> AsyncResult.error(response.message, response.data?.toDomainPreferences())
            is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toDomainPreferences())
        }
        if (result is AsyncResult.Success) {
            val preferences = result.data
            // With a cached profile, only its preferences are replaced in place; otherwise the
            // full profile is fetched, and that fetch's own result is discarded.
            userState.value?.let { current ->
                userState.value = current.copy(preferences = preferences)
            } ?: refreshUserProfile()
        }
        return result
    }

    override suspend fun setStoreDelivery(
        serviceId: String,
        storeIds: List<String>,
    ): AsyncResult<UserPreferences> {
        // Only storeIds and serviceIds are named in fields, and no address, email or comment
        // values are passed.
        val result = when (
            val response = userApi.setSelectedDeliveryMethod(
                SetSelectedDeliveryMethodRequestBodyDTO(
                    fields = listOf("storeIds", "serviceIds"),
                    storeIds = storeIds,
                    serviceIds = listOf(serviceId)
                ),
            )
        ) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toDomainPreferences())
            is AsyncResult.Error -> AsyncResult.error(response.message, response.data?.toDomainPreferences())
            is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toDomainPreferences())
        }
        if (result is AsyncResult.Success) {
            val preferences = result.data
            userState.value?.let { current ->
                userState.value = current.copy(preferences = preferences)
            } ?: refreshUserProfile()
        }
        // The caller gets the API outcome for the preferences change, even if the fallback profile
        // refresh failed.
        return result
    }

    // The zip code is valid unless the response contains an ILLEGAL_ZIP_FORMAT message
    override suspend fun isZipCodeValid(zipCode: String): AsyncResult<Boolean> =
        when (val response = userApi.validateZipCode(zipCode)) {
            is AsyncResult.Success -> AsyncResult.success(
                response.data.none { it.messageCode == "ILLEGAL_ZIP_FORMAT" }
            )
            is AsyncResult.Error -> AsyncResult.error(
                response.message,
                response.data?.none { it.messageCode == "ILLEGAL_ZIP_FORMAT" }
            )
            is AsyncResult.Failure -> AsyncResult.failure(
                response.message,
                response.data?.none { it.messageCode == "ILLEGAL_ZIP_FORMAT" }
            )
        }
}
