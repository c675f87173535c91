/*
 * Loads the client and its children from the local database and, when asked, from the API through
 * NetworkBoundResource. triggerRefresh pushes a Boolean into refreshEvent, and a switchMap turns
 * each value into a new resource: true also fetches remotely and saves the response, while false
 * only reads the database. storeClient replaces the stored client and children together, and
 * updateEmail and updatePoints patch the stored row on an IO coroutine.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.Points
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import dao.ClientDao
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.ResourceLiveData
import repository.BaseRepository
import app.result.Result as Resource
import uk.b_2

// repository for working with client's object
class ClientRepository : BaseRepository() {

    private val refreshEvent = ResourceLiveData<Boolean>()

    /**
     * The getter builds a new switchMap on each read, so each fetchData caller gets its own
     * LiveData. Each refresh re-runs loadData for every observed one.
     */
    private val data: LiveData<Resource<Client>>
        get() = Transformations.switchMap(refreshEvent) { fetch -> loadData(fetch) }

    private fun loadData(fetchRemote: Boolean): LiveData<Resource<Client>> {
        return object : NetworkBoundResource<Client, Client>() {
            override fun createCall(): b_2<Client> = ApiClient.getApi().getClient()

            // Fetch from both of parts of DB
            override fun loadFromDb(): LiveData<Client> {
                // Combines the client and children sources so that a change in either re-emits the
                // client with the current children attached. While there is no client row it emits
                // null.
                val liveDataMerger = MediatorLiveData<Client>()
                (AppDatabase.instance.clientDao()).apply {
                    val client = getClient()
                    val children = getChildren()
                    liveDataMerger.addSources(arrayOf(client, children), true) {
                        liveDataMerger.value = when (val value = client.value) {
                                null -> null
                                else -> value.apply {
                                    // Sets children on the object emitted by the client LiveData
                                    // in place, not on a copy.
                                    this.children = children.value
                                }
                            }
                    }
                }
                return liveDataMerger
            }

            override fun saveCallResult(item: Client) {
                // Store response data in DB
                storeClient(item)
            }

            // Specify whether should do API call
            override fun shouldFetch(client: Client?) = fetchRemote

            override fun processResponse(response: Resource<Client>): Client? {
                val client = super.processResponse(response)
                return client
            }
        }.asLiveData()
    }

    fun fetchData(fetchRemote: Boolean = true): LiveData<Resource<Client>> {
        // data is read first so the switchMap exists, and the refresh value then decides which
        // load it runs once observed.
        val dat = data
        triggerRefresh(fetchRemote)
        return dat
    }

    fun triggerRefresh(fetchRemote: Boolean = true) {
        refreshEvent.value = fetchRemote
    }

    fun storeClient(client: Client?) {
        // The card number is passed even when client is null.
        Analytics.setUserCardNumber(client?.cardNumber)
        val clientDao = (AppDatabase.instance.clientDao())

        // The transaction commits the deletes and inserts as one step.
        AppDatabase.instance.runInTransaction {
            saveClient(clientDao, client)
        }
    }

    private fun saveClient(clientDao: ClientDao, client: Client?) {
        clientDao.apply {
            // Both tables are emptied before inserting, so a null client leaves no rows, and no
            // children of an earlier client remain.
            deleteClient()
            deleteChildren()
            if (client != null) {
                insertClient(client)
                client.children?.let { insertChildren(it) }
            }
        }
    }

    fun updateEmail(email: String?) {
        // The launch returns at once and is not tied to any lifecycle, so the caller cannot wait
        // for the write or see it fail.
        GlobalScope.launch(Dispatchers.IO) {
            (AppDatabase.instance.clientDao()).updateEmail(email)
        }
    }

    fun updatePoints(points: Points) {
        GlobalScope.launch(Dispatchers.IO) {
            (AppDatabase.instance.clientDao()).updatePoints(points.available, points.total, points.expiring)
        }
    }
}
