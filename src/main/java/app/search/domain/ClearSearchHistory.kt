/*
 * execute returns whatever the repository's hasPendingChanges call returns.
 */
package app.search.domain

import app.repository.SyncRepository

class ClearSearchHistory(private val repository: SyncRepository) {
    suspend fun execute() = repository.hasPendingChanges()
}
