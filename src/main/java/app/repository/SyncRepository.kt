/*
 * Declares checks for pending changes and availability, and exposes search history status both as
 * a StateFlow and as a one-shot fetch.
 */
package app.repository

import app.search.domain.SearchHistoryResult
import app.util.AsyncResult
import kotlinx.coroutines.flow.StateFlow

interface SyncRepository {
    suspend fun hasPendingChanges(): Boolean

    suspend fun isAvailable(errorMessageResId: String?): Boolean

    val statusFlow: StateFlow<SearchHistoryResult>

    suspend fun fetchStatus(): AsyncResult<SearchHistoryResult>
}
