package config

import kotlinx.coroutines.flow.Flow

/** The app's remote configuration values (Firebase Remote Config in the app). */
interface RemoteConfigRepository {
    fun getBoolean(key: String): Flow<Boolean>

    fun getString(key: String): Flow<String>

    fun observe(key: String): Flow<String> = getString(key)
}
