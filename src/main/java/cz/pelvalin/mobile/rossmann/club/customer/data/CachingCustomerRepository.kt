/*
 * Returns the client either from the local store or from the API, with all work running on the
 * injected dispatcher (IO by default). Only successful remote results are written to the store, so
 * later non-forced calls can serve them from the cache.
 */
package cz.pelvalin.mobile.rossmann.club.customer.data

import client.ClientRepository2
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import app.promotions.dao.ClientChildrenStore
import app.database.AppDatabaseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.ClientApi
import app.util.AsyncResult

class CachingCustomerRepository(
        private val api: ClientApi = ApiClient.getClientApi(),
        private val dao: ClientChildrenStore = AppDatabaseHolder.database.clientChildrenStore(),
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ClientRepository2 {

    private suspend fun fromRemote(): AsyncResult<Client> {
        val result = api.getClient()

        if (result is AsyncResult.Success) {
            val client = result.unwrap()

            // A failed result is returned unchanged and leaves the cached data untouched.
            dao.saveClient(client)
        }

        return result
    }

    // Serves the cached client with its children unless a refresh is forced or nothing is cached
    override suspend fun fetchClient(force: Boolean) = withContext(dispatcher) {
        if (force) {
            fromRemote()
        } else {
            val client = dao.loadClient()
        val children = dao.loadChildren()

        // Children are loaded separately and attached by copying the client; when no client is
        // stored (null), the code falls through to the remote fetch even if children exist.
        client?.copy(
                children = children)?.let{ AsyncResult.success(it) } ?: fromRemote()
        }
    }
}
