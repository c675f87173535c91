/*
 * Contract for holding a client and that client's children as observable LiveData, with setters,
 * suspending loaders, child selection and reset.
 */
package app.promotions.dao

import androidx.lifecycle.LiveData
import cz.pelvalin.mobile.rossmann.club.models.Child
import cz.pelvalin.mobile.rossmann.club.models.Client

interface ClientChildrenStore {
    fun getClient(): LiveData<Client?>

    fun setClient(client: Client)

    fun getChildren(): LiveData<List<Child>?>

    fun setChildren(list: List<Child>)

    fun setBirthDate(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    )

    fun saveClient(client: Client)

    suspend fun loadClient(): Client

    suspend fun loadChildren(): List<Child>

    fun selectChild(id: String?)

    fun reset()

    fun clearErrors()

    object ClientChildrenDefaults {
        // Resets state and errors before setting the client, so no child or error from an earlier
        // client remains; children are set only when the client's list is non-null.
        fun ClientChildrenStore.initFromClient(client: Client) {
            reset()
            clearErrors()
            setClient(client)
            client.children?.also { setChildren(it) }
        }
    }
}
