/*
 * Declares a suspending client fetch returning AsyncResult, with a flag requesting refresh.
 */
package client

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.club.models.Client

interface ClientRepository2 {

    suspend fun fetchClient(refresh: Boolean): AsyncResult<Client>
}
