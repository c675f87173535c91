package app.forms

import android.content.Context
import android.content.pm.PackageManager
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.Store
import livedata.MutableLiveDataBase

/**
 * Checks the CALL_PHONE permission before a store is called and requests it when it is missing.
 */
class StoreCallViewModel(applicationContext: Context) : MutableLiveDataBase() {
    /** Emits the store to call when CALL_PHONE is granted. */
    private val phoneCallStores = SingleLiveEvent<Store?>()
    private val appContext: Context = applicationContext
    /** Emits the pending store when CALL_PHONE is still missing after the permission request. */
    private val callFallbackStores = SingleLiveEvent<Store?>()
    val permissionRequests = SingleLiveEvent<Unit>()
    private var pendingStore: Store? = null

    private fun hasCallPermission(): Boolean {
        // The permission is read on every call, so a grant or revoke made in system settings is
        // seen on the next check.
        return androidx.core.content.ContextCompat.checkSelfPermission(appContext, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs after the permission request and emits the saved store on exactly one of the two
     * events. pendingStore is cleared afterwards, so a second call without a new request passes
     * null.
     */
    fun completePendingCall() {
        val store = pendingStore
        if (hasCallPermission()) {
            phoneCallStores.setValue(store)
        } else {
            callFallbackStores.setValue(store)
        }
        pendingStore = null
    }

    fun getCallFallbackStore(): SingleLiveEvent<Store?> {
        return callFallbackStores
    }

    fun getPhoneCallStore(): SingleLiveEvent<Store?> {
        return phoneCallStores
    }

    fun requestStoreCall(store: Store) {
        if (hasCallPermission()) {
            // Drops any older pending store so a later completePendingCall cannot call it.
            pendingStore = null
            phoneCallStores.setValue(store)
        } else {
            pendingStore = store
            permissionRequests.setValue(Unit)
        }
    }
}
