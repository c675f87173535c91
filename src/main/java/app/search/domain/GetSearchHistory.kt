/*
 * execute simply returns the repository's fetchStatus result.
 */
package app.search.domain

import app.repository.SyncRepository

class GetSearchHistory(private val repository: SyncRepository) {
    suspend fun execute() = repository.fetchStatus()
}
