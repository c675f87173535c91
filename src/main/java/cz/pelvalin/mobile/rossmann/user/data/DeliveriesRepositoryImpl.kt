/*
 * Turns the address source's result into delivery services, converting each item with
 * toUserAddress and dropping items that convert to null.
 */
package cz.pelvalin.mobile.rossmann.user.data

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import delivery.DeliveryMethodsSource
import user.mapping.UserAddressSource
import user.mapping.toUserAddress
import app.util.AsyncResult

internal class DeliveriesRepositoryImpl(
    private val servicesApi: UserAddressSource
) : DeliveryMethodsSource {

    override suspend fun getDeliveryMethods(): AsyncResult<List<DeliveryService>> {
        // Each result kind is rebuilt as the same kind; Failure and Error keep their message or
        // throwable, and their optional value is mapped only when present.
        return when (val result = servicesApi.getUserAddresses()) {
            is AsyncResult.Success -> AsyncResult.success(
                value = result.unwrap().mapNotNull { it.toUserAddress() }
            )

            is AsyncResult.Failure -> AsyncResult.failure(
                message = result.message,
                value = result.unwrap()?.mapNotNull { it.toUserAddress() }
            )

            is AsyncResult.Error -> AsyncResult.error(
                throwable = result.throwable,
                value = result.unwrap()?.mapNotNull { it.toUserAddress() }
            )
        }
    }
}
