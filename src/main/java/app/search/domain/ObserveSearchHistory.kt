/*
 * Exposes the repository's statusFlow as a StateFlow, reading it on each access.
 */
package app.search.domain

import app.repository.SyncRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveSearchHistory(private val repository: SyncRepository) {
    val searchHistory: StateFlow<SearchHistoryResult> get() = repository.statusFlow
}
