/*
 * Reads the user's delivery choices from a Preferences DataStore and exposes them as flows that
 * emit again whenever the stored preferences change. The values sit under four string keys. The
 * chosen store or warehouse is kept as JSON and decoded with kotlinx.serialization on every
 * emission. After clear() removes all keys, both flows emit null.
 */
package cz.pelvalin.mobile.rossmann.orders.framework

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import cz.pelvalin.mobile.rossmann.shopapi.store.StoreInfoDTO
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SelectDeliveryLocalStorageImpl(private val context: Context) {

    /**
     * Declared as a Context extension inside the class, so it is reachable only here, through the
     * injected context.
     */
    private val Context.dataStore by preferencesDataStore(name = "delivery_preferences")

    private val json = Json

    suspend fun clear() {
        context.dataStore.edit { preferences -> preferences.clear() }
    }

    /*
     * Observe changes in stored delivery method and store
     */
    fun observeDelivery(): Flow<Triple<String, DeliveryMethod, StoreInfoDTO>?> {
        return context.dataStore.data.map { preferences ->
            val storedMethod = preferences[methodKey] ?: ""
            val method = try {
                DeliveryMethod.valueOf(storedMethod)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
            if (method != null) {
                // STORE reads the store entry and HOME reads the warehouse entry. A decode failure
                // is not caught here, so it propagates through the flow.
                val storeInfo = when (method) {
                    DeliveryMethod.STORE -> {
                        preferences[storeKey]?.let { json.decodeFromString<StoreInfoDTO>(it) }
                    }
                    DeliveryMethod.HOME -> {
                        preferences[warehouseKey]?.let { json.decodeFromString<StoreInfoDTO>(it) }
                    }
                }
                val serviceId = preferences[serviceIdKey]
                // Emits only when the method, the store and the service id are all present; for
                // example, HOME with no saved warehouse yields null.
                if (storeInfo != null && serviceId != null) {
                    Triple(serviceId, method, storeInfo)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /*
     * Observe changes in the stored store for the given delivery method
     */
    fun observeDeliveryStore(method: DeliveryMethod): Flow<StoreInfoDTO?> {
        // Ignores the stored method and service id and returns the entry matching the argument.
        return context.dataStore.data.map { preferences ->
            when (method) {
                DeliveryMethod.STORE -> {
                    preferences[storeKey]?.let { json.decodeFromString<StoreInfoDTO>(it) }
                }
                DeliveryMethod.HOME -> {
                    preferences[warehouseKey]?.let { json.decodeFromString<StoreInfoDTO>(it) }
                }
            }
        }
    }

    companion object {
        /**
         * These key names are the persisted format, so renaming one leaves existing saved values
         * unreadable.
         */
        private val methodKey = stringPreferencesKey("delivery_method")
        private val storeKey = stringPreferencesKey("delivery_store")
        private val warehouseKey = stringPreferencesKey("delivery_warehouse")
        private val serviceIdKey = stringPreferencesKey("delivery_service_id")
    }
}
