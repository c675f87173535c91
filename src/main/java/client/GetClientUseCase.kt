/*
 * Forwards client fetches to the injected ClientRepository2; omitting refresh passes true.
 */
package client

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.club.models.Client

class GetClientUseCase(private val repository: ClientRepository2) {

    suspend fun fetchClient(refresh: Boolean = true): AsyncResult<Client> {
        return repository.fetchClient(refresh)
    }
}
