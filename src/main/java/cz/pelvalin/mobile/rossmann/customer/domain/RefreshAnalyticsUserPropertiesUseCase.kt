/*
 * Loads the client and, on success, sets analytics user properties from it, then turns the load
 * result into a Resource<Unit> of the same kind.
 */
package cz.pelvalin.mobile.rossmann.customer.domain

import cz.pelvalin.mobile.rossmann.club.models.Client
import client.LoadClientUseCase
import analytics.SetupAnalyticsUserPropertiesUseCase
import resource.Resource

class RefreshAnalyticsUserPropertiesUseCase(
    private val loadClientUseCase: LoadClientUseCase,
    private val setupAnalyticsUserPropertiesUseCase: SetupAnalyticsUserPropertiesUseCase
) {
    suspend operator fun invoke(): Resource<Unit> {
        val result = loadClientUseCase()
        if (result is Resource.Success) {
            setupAnalyticsUserPropertiesUseCase.invoke(result.data as Client)
        }

        // Each branch keeps the outcome kind and its message or throwable. Non-null data becomes
        // Unit and null stays null.
        return when (result) {
            is Resource.Success -> Resource.success(Unit)
            is Resource.Error -> Resource.error(result.message, result.data?.let { Unit })
            is Resource.Failure -> Resource.failure(result.throwable, result.data?.let { Unit })
        }
    }
}
