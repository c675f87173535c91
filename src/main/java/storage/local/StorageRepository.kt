package storage.local

import settings.SettingsRepository

/**
 * SettingsRepository backed by LocalStorage. Both calls delegate directly, with no caching.
 */
class StorageRepository(private val localStorage: LocalStorage) : SettingsRepository {

    override suspend fun saveFlag(flag: Boolean) {
        localStorage.saveFlag(flag)
    }

    override suspend fun readFlag(): Boolean {
        return localStorage.readFlag()
    }
}
