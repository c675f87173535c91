/*
 * Logs the customer out by showing Loading, first switching notifications off if they are enabled,
 * then clearing login data, setting the default role and wiping the local database. `invoke`
 * returns the shared state flow right away. The flow turns Done only after the background database
 * clearing finishes on the main thread.
 */
package cz.pelvalin.mobile.rossmann.customer.domain

import database.CustomerDao
import notifications.SwitchNotificationsUseCase
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Logout(
    private val dao: CustomerDao,
    private val switchNotifications: SwitchNotificationsUseCase,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Shared by `invoke` and the background job, so the flow a caller already holds later receives
     * Done.
     */
    private val uiState: MutableStateFlow<CustomerState> = MutableStateFlow(CustomerState.Idle)

    suspend fun invoke(obfuscate: Boolean): Flow<CustomerState> {
        uiState.value = CustomerState.Loading

        with(SharedPrefs) {
            if (isNotificationsEnabled()) {
                // Local data is removed only from the success or offline callback, so no other
                // outcome of the switch clears it.
                switchNotifications.invoke(
                    false,
                    onSuccess = {
                        removeLocalData(obfuscate)
                    },
                    onOffline = {
                        removeLocalData(obfuscate)
                    }
                )
            } else {
                removeLocalData(obfuscate)
            }
        }

        return uiState
    }

    private fun removeLocalData(obfuscate: Boolean) {
        with(SharedPrefs) {
            logout(obfuscate)

            // GlobalScope keeps this job running beyond the caller, and `invoke` returns before it
            // sets Done.
            GlobalScope.launch(dispatcher) {
                dao.clearUserData()
                dao.clearCache()
                withContext(Dispatchers.Main) {
                    uiState.value = CustomerState.Done
                }
            }

            // Runs right after the launch, without waiting for the database to clear.
            setCurrentUserRole(UserRole.PERMANENT_USER)
        }
    }
}
