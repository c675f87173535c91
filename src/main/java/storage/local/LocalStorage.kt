package storage.local

/**
 * Persists a single boolean flag. Both calls suspend, so they need a coroutine.
 */
interface LocalStorage {
    suspend fun saveFlag(flag: Boolean)
    suspend fun readFlag(): Boolean
}
