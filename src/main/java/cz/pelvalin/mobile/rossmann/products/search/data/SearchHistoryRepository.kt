/*
 * Loads search history plus recommended categories and producers from the fulltext API, and
 * publishes each decoded result through a state flow. It also exposes two API writes as boolean
 * checks. fetchStatus maps success, failure and error responses into the same SearchHistoryResult
 * shape, so observers of statusFlow receive partial data even when the call did not succeed. Every
 * API call runs on the injected dispatcher.
 */
package cz.pelvalin.mobile.rossmann.products.search.data

import api.FulltextApi
import cz.pelvalin.mobile.rossmann.shopapi.search.CategorySearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProducerSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHistoryQueryDTO
import app.search.domain.SearchHistoryResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.repository.SyncRepository
import app.util.AsyncResult

class SearchHistoryRepository(
        private val api: FulltextApi,
        private val dispatcher: CoroutineDispatcher
) : SyncRepository {

    /**
     * Holds the latest result decoded by fetchStatus. It starts as a default-constructed
     * SearchHistoryResult until the first emit.
     */
    private val searchState: MutableStateFlow<SearchHistoryResult> = MutableStateFlow(SearchHistoryResult())

    override val statusFlow: StateFlow<SearchHistoryResult>
        get() = searchState

    override suspend fun fetchStatus(): AsyncResult<SearchHistoryResult> {
        return withContext(dispatcher) {
            val result = api.getSearchHistory()
            when (result) {
                is AsyncResult.Success -> {
                    val data = result.data
                    // topHits is a mixed list: category and producer hits are split out by type,
                    // other hit types are ignored, and hits whose mapper returns null are dropped.
                    // A null history or topHits becomes an empty list.
                    SearchHistoryResult(
                            searchHistory = data.history ?: emptyList(),
                            recommendedCategories = data.topHits
                                    ?.filterIsInstance<CategorySearchHitDTO>()
                                    ?.mapNotNull { it.toCategory() }
                                    ?: emptyList(),
                            recommendedProducers = data.topHits
                                    ?.filterIsInstance<ProducerSearchHitDTO>()
                                    ?.mapNotNull { it.toProducer() }
                                    ?: emptyList()
                    ).also { searchState.emit(it) }.let {
                        // The state is emitted before the result is wrapped and returned, so
                        // collectors see the new data by the time the caller does.
                        AsyncResult.success(it)
                    }
                }
                is AsyncResult.Failure -> {
                    val data = result.data
                    // When a failure carries no body, nothing is emitted and the previous state
                    // stays, while the failure is returned with null data.
                    data?.let {
                        SearchHistoryResult(
                                searchHistory = data.history ?: emptyList(),
                                recommendedCategories = data.topHits
                                        ?.filterIsInstance<CategorySearchHitDTO>()
                                        ?.mapNotNull { it.toCategory() }
                                        ?: emptyList(),
                                recommendedProducers = data.topHits
                                        ?.filterIsInstance<ProducerSearchHitDTO>()
                                        ?.mapNotNull { it.toProducer() }
                                        ?: emptyList()
                        ).also { output -> searchState.emit(output) }
                    }.let {
                        AsyncResult.failure(result.message, it)
                    }
                }
                is AsyncResult.Error -> {
                    val data = result.data
                    // Errors are handled like failures: a body, when present, still updates the
                    // state, and the throwable is passed through unchanged.
                    data?.let {
                        SearchHistoryResult(
                                searchHistory = data.history ?: emptyList(),
                                recommendedCategories = (data.topHits
                                        ?.filterIsInstance<CategorySearchHitDTO>()
                                        ?.mapNotNull { it.toCategory() }
                                        ?: emptyList()),
                                recommendedProducers = (data.topHits
                                        ?.filterIsInstance<ProducerSearchHitDTO>()
                                        ?.mapNotNull { it.toProducer() }
                                        ?: emptyList())
                        ).also { output -> searchState.emit(output) }
                    }.let {
                        AsyncResult.error(result.throwable, it)
                    }
                }
            }
        }
    }

    /**
     * Gives false for a null or blank query without calling the API. Otherwise it posts the query
     * and is true only for a Success result, so failures and errors both give false.
     */
    override suspend fun isAvailable(query: String?): Boolean {
        return withContext(dispatcher) {
            if (query.isNullOrBlank()) {
                false
            } else {
                val result = api.postSearchHistoryQuery(SearchHistoryQueryDTO(query))
                result is AsyncResult.Success
            }
        }
    }

    /**
     * Deletes the stored search history through the API and is true only when the delete succeeds.
     * It leaves the local state flow unchanged.
     */
    override suspend fun hasPendingChanges(): Boolean {
        return withContext(dispatcher) {
            val resultDelete = api.deleteSearchHistory()
            resultDelete is AsyncResult.Success
        }
    }
}
