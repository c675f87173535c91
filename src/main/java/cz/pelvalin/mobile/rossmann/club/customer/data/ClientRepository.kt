/*
 * Exposes the client as LiveData built from a NetworkBoundResource and driven by a refresh trigger
 * whose Boolean decides whether the network should be queried. Database reads combine the client
 * and children sources into one value. Saves replace all stored client data inside one transaction
 * and also record the card number in preferences. Email and points updates are background writes
 * on the IO dispatcher.
 */
package cz.pelvalin.mobile.rossmann.club.customer.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.Points
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import app.promotions.dao.ClientChildrenStore
import app.database.AppDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.livedata2.BaseLiveDataOperations
import app.result.Result
import app.storage.AppPreferences
import retrofit2.Call

class ClientRepository: BaseLiveDataOperations() {
    private val refreshTrigger = SingleLiveEvent<Boolean>()

    /**
     * Each trigger value creates a new resource through switchMap, and the value is captured and
     * returned from shouldFetch.
     */
    private fun buildData(): LiveData<Result<Client>> = refreshTrigger.switchMap { shouldFetch: Boolean ->
        object : NetworkBoundResource<Client, Client>() {
            override fun createCall(): Call<Client> = ApiClient.getClientApi().getClientDetails()

            override fun loadFromDb(): LiveData<Client> {
                val result = MediatorLiveData<Client>()

                with(AppDatabaseHolder) {
                    val clientData = database.clientChildrenStore().getClient()
                    val childrenData = database.clientChildrenStore().getChildren()

                    result.addSources(clientData, childrenData, waitForAll = true) {
                        // The loaded client's children are set in place before it is emitted; if
                        // no client row exists, null is emitted.
                        result.value = clientData.value?.also { it.children = childrenData.value }
                    }
                }

                return result
            }

            override fun saveCallResult(item: Client) { saveClient(item) }
            override fun shouldFetch(data: Client?): Boolean = shouldFetch
            override fun processResponse(response: Result<Client>): Client? = super.processResponse(response)
        }.asLiveData()
    }

    /**
     * Each call builds a new switchMap over the shared trigger and then sets that trigger, so
     * LiveData returned by earlier calls that is still observed also receives this refresh.
     */
    fun getData(fetchRemote: Boolean): LiveData<Result<Client>> = buildData().apply { refresh(fetchRemote) }

    fun refresh(force: Boolean = true) { refreshTrigger.value = force }

    fun saveClient(client: Client?) {
        // A null client clears the stored card number.
        AppPreferences.userCardNumber = client?.cardNumber

        with(AppDatabaseHolder) {
            val dao = database.clientChildrenStore()

            // Running the reset and the inserts in one transaction keeps readers from seeing the
            // emptied store between the two steps.
            database.runInTransaction { saveClientToDb(dao, client) }
        }
    }

    private fun saveClientToDb(dao: ClientChildrenStore, client: Client?) {
        // Existing rows and errors are cleared first, so a save replaces the stored data rather
        // than merging with it.
        dao.reset()
        dao.clearErrors()

        client?.let {
            dao.setClient(it)
            // A client whose children are null is stored with no children.
            it.children?.let { children ->  dao.setChildren(children) }
        }
    }

    fun updateEmail(email: String?) {
        // GlobalScope means the write isn't tied to any caller's lifecycle, and its completion
        // isn't reported back.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabaseHolder.database.clientChildrenStore().selectChild(email)
        }
    }

    fun updatePoints(points: Points) {
        GlobalScope.launch(Dispatchers.IO) {
            // Passes the account, blocked and balance fields of the points object, in that order.
            AppDatabaseHolder.database.clientChildrenStore().setBirthDate(points.account, points.blocked, points.balance)
        }
    }
}
