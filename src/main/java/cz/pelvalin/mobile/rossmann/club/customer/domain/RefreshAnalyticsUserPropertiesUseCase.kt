/*
 * Reloads the client and, only when that succeeds, passes it to ClientTracker to update the
 * analytics user properties. The client is then dropped. A success becomes Unit, and a failure or
 * error keeps its message or throwable, with Unit as data only when a partial client was present.
 */
package cz.pelvalin.mobile.rossmann.club.customer.domain

import app.util.AsyncResult
import client.ClientTracker
import client.GetClientUseCase

class RefreshAnalyticsUserPropertiesUseCase(
    private val loadClientUseCase: GetClientUseCase,
    private val setupAnalyticsUserPropertiesUseCase: ClientTracker
) {

    suspend operator fun invoke(): AsyncResult<Unit> =
        loadClientUseCase.fetchClient()
            .also {
                // Tracking runs as a side effect inside also, so the fetched result flows on
                // unchanged to the mapping below.
                if (it is AsyncResult.Success) {
                    setupAnalyticsUserPropertiesUseCase.trackClient(it.unwrap())
                }
            }
            .let { clientResult ->
                when (clientResult) {
                    is AsyncResult.Success -> AsyncResult.success(Unit)
                    is AsyncResult.Failure ->
                        AsyncResult.failure(clientResult.message, clientResult.unwrap()?.let { Unit })
                    is AsyncResult.Error ->
                        AsyncResult.error(clientResult.throwable, clientResult.unwrap()?.let { Unit })
                }
            }

}
