/*
 * Serves the customer record from the local DAO when it can and from CustomerApi otherwise,
 * running the read on the injected dispatcher. A successful remote fetch writes the card number,
 * role and Rossmanek flag into SharedPrefs and stores the client. getCustomerGroups builds its
 * answer from those SharedPrefs values alone, with no network or DAO call.
 */
package cz.pelvalin.mobile.rossmann.customer.data

import result.ApiResult
import clientdao.CustomerDao
import customerapi.CustomerApi
import customergroups.CustomerGroupInfo
import customerrepository.CustomerRepository
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import cz.pelvalin.mobile.rossmann.customer.model.CustomerGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class CachingCustomerRepository(
    private val api: CustomerApi,
    private val dao: CustomerDao,
    private val dispatcher: CoroutineDispatcher,
) : CustomerRepository {

    override suspend fun getCustomer(refresh: Boolean): ApiResult<Client> =
        withContext(dispatcher) {
            if (refresh) fromRemote()
            else {
                val cachedClient = dao.getClient()
                val cachedGroups = dao.getGroups()
                // The cached groups are merged in through copy, so the returned client carries
                // them. Only a missing cached client triggers a remote fetch, whatever the groups
                // read returned.
                if (cachedClient != null) ApiResult.success(
                    cachedClient.copy(customerGroups = cachedGroups)
                ) else
                    fromRemote()
            }
        }

    private suspend fun fromRemote(): ApiResult<Client> =
        api.getClient().also { result ->
            if (result is ApiResult.Success) {
                val client = result.data
                // getCustomerGroups reads these prefs, so they are rewritten on every successful
                // fetch before the client is stored.
                SharedPrefs.hasRossmanekEnabled = client.hasRossmanekEnabled
                SharedPrefs.cardNumber = client.cardNumber
                SharedPrefs.userRole = client.userRole

                dao.insertClient(client)
            }
        }

    override suspend fun removeClient(oldPassword: String?): ApiResult<Unit> =
        api.removeClient(oldPassword)

    override fun getCustomerGroups(): ApiResult<CustomerGroupInfo> {
        val cardNumber = SharedPrefs.cardNumber

        // Without a card number in prefs there is nothing to report, so an API error is returned
        // instead of an empty group list.
        if (cardNumber == null) return ApiResult.apiError()

        val userRole = SharedPrefs.userRole

        val userGroups = mutableListOf<CustomerGroup>()

        // For example, a PERMANENT_USER with Rossmanek enabled gets [ROSSMANN, ROSSMANEK], while
        // any other role with it disabled gets an empty list.
        if (userRole == UserRole.PERMANENT_USER) userGroups += CustomerGroup.ROSSMANN

        if (SharedPrefs.hasRossmanekEnabled) userGroups += CustomerGroup.ROSSMANEK

        return ApiResult.success(CustomerGroupInfo(cardNumber, userGroups))
    }
}
