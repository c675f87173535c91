package app.search.domain

import app.repository.SyncRepository
import fo.a_2

class ObserveSearchHistory(private val repository: SyncRepository) {
    /**
     * Each access of the getter builds a new wrapped flow.
     */
    val searchHistory: a_2<SearchHistoryResult> get() = kotlinx.coroutines.flow.d_2.m(repository.statusFlow)
}
