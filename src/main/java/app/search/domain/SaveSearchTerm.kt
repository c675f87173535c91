/*
 * execute passes a possibly null term to isAvailable and returns its result.
 */
package app.search.domain

import app.repository.SyncRepository

class SaveSearchTerm(
    private val repository: SyncRepository
) {
    suspend fun execute(term: String?) = repository.isAvailable(term)
}
