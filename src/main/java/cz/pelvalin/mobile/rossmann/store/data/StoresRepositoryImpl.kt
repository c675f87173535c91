/*
 * Fetches store details and paged store listings from the store API and converts the results into
 * store models. It keeps the listing loaded so far in a state flow that observers can watch.
 * getStoreListing starts a new listing and saves its request parameters and continuation token.
 * loadStoreListingNextPage then reuses those saved values to fetch the following page and append
 * it. If paging runs before any listing, the request goes out with empty delivery ids and no
 * continuation.
 */
package cz.pelvalin.mobile.rossmann.store.data

import store2.StoreApi
import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.store2.toStoreModel
import store3.StoreInfo
import data.loaders.ItemRepository
import app.util.AsyncResult
import app.util.PartialList

/**
 * deliveryServiceIds is sent as the "deliveryId" filter on every search, and dispatcher runs the
 * listing and paging calls.
 */
class StoresRepositoryImpl internal constructor(
    private val deliveryServiceIds: List<String>,
    private val api: StoreApi,
    private val dispatcher: CoroutineDispatcher
) : ItemRepository {

    data class RequestParameters(
        val deliveryServiceIds: List<String>,
        val query: String?,
        val geoHash: String?,
        val sorting: SortingOption?,
        val cartAuthToken: String?,
        val paginationLimit: Int?
    )

    /**
     * Holds the stores loaded so far, the parameters that loaded them and the token for the next
     * page; a null continuation means the last response gave no token.
     */
    data class StoreListingWithContinuation(
        val stores: PartialList<StoreInfo> = PartialList(),
        val requestParameters: RequestParameters = RequestParameters(emptyList(), null, null, null, null, null),
        val continuation: String? = null
    )

    /**
     * Starts as an empty listing whose parameters are all empty or null, so observers first
     * receive an empty list.
     */
    private val listingState = MutableStateFlow(StoreListingWithContinuation())
    /**
     * Observers see only the store list, never the saved parameters or token.
     */
    private val listingFlow: Flow<PartialList<StoreInfo>> = listingState.map { it.stores }

    override val itemsPager: Flow<PartialList<StoreInfo>> get() {
        return listingFlow
    }

    /**
     * Each result variant is mapped to the same variant with the converted model; for Failure and
     * Error the value stays null when the API returned none.
     */
    override suspend fun getStoreDetail(id: String): AsyncResult<StoreInfo?> {
        return api.fetchStoreInfo(id).let { result ->
            when (result) {
                is AsyncResult.Success -> AsyncResult.success(result.value.toStoreModel())
                is AsyncResult.Failure -> AsyncResult.failure(result.message, result.value?.let { it.toStoreModel() })
                is AsyncResult.Error -> AsyncResult.error(result.throwable, result.value?.let { it.toStoreModel() })
            }
        }
    }

    override suspend fun getStoreListing(
        geoHash: String?,
        cartAuthToken: String?,
        paginationLimit: Int?
    ): AsyncResult<PartialList<StoreInfo>> = withContext(dispatcher) {
        // Ascending geo sorting is requested only when a geohash is given; without a location no
        // sorting is sent.
        val sorting = if (geoHash != null) SortingOption.GEO_ASC else null
        val result = api.searchStores(
            FilterParametersDTO(
                pagination = PaginationParametersDTO(
                    limit = paginationLimit
                ),
                sorting = sorting?.name,
                parameters = mapOf("deliveryId" to deliveryServiceIds)
            ),
            cartAuthToken = cartAuthToken,
            geoHash = geoHash
        )
        val value = result.value
        // Entries whose conversion yields null are dropped, and a missing value or result gives an
        // empty list.
        val storeInfos = value?.result?.mapNotNull { it.toStoreModel() } ?: emptyList()
        val continuationNew = value?.filterParameters?.pagination?.continuation
        // The flag is true only when no continuation came back; a response with token "x" gives
        // false.
        val storesPartialList = PartialList(
            storeInfos,
            continuationNew == null
        )
        // The state is replaced rather than appended, so a new listing discards earlier pages; it
        // is emitted even on Failure or Error, possibly with an empty list.
        listingState.emit(
            StoreListingWithContinuation(
                storesPartialList,
                RequestParameters(
                    deliveryServiceIds = deliveryServiceIds,
                    query = null,
                    geoHash = geoHash,
                    sorting = sorting,
                    cartAuthToken = cartAuthToken,
                    paginationLimit = paginationLimit
                ),
                continuationNew
            )
        )
        // Failure and Error carry the list only when the API returned a value, otherwise null.
        when (result) {
            is AsyncResult.Success -> AsyncResult.success(storesPartialList)
            is AsyncResult.Failure -> AsyncResult.failure(
                result.message,
                if (result.value != null) storesPartialList else null
            )

            is AsyncResult.Error -> AsyncResult.error(
                result.throwable,
                if (result.value != null) storesPartialList else null
            )
        }
    }

    override suspend fun loadStoreListingNextPage(): AsyncResult<PartialList<StoreInfo>> = withContext(dispatcher) {
        // The next state is built from this snapshot, and is stored only if nothing was emitted
        // in between, so a newer listing is not replaced.
        val before = listingState.value
        // Uses the snapshot's saved parameters and token, so the next page follows the same query
        // as the listing it extends.
        val result = before.requestNextPage()
        // Appends the newly loaded page to the listing; a repeated continuation yields no new stores.
        suspend fun handleValue(value: FulltextResultDTO<StoreInfoDTO>): Pair<List<StoreInfo>, String?> {
            val continuation = value.filterParameters?.pagination?.continuation
            val itemsData = if (before.continuation != continuation) {
                value.result?.mapNotNull { it.toStoreModel() } ?: emptyList()
            } else emptyList()
            // A repeated token also clears the continuation, ending paging: sending "a" and
            // receiving "a" gives no items, a null token and a true flag.
            val continuationNew = if (before.continuation != continuation) continuation else null
            // The boolean from compareAndSet is ignored, so the caller still gets the page items
            // even when the state was not updated.
            listingState.compareAndSet(
                before,
                before.copy(
                    stores = PartialList(before.stores.data + itemsData, continuationNew == null),
                    continuation = continuationNew
                )
            )
            // Returns only the newly loaded page and its token, not the accumulated listing.
            return itemsData to continuationNew
        }
        // Each variant that carries a value updates the state the same way; a variant without a
        // value leaves the state untouched and returns null.
        return@withContext when (result) {
            is AsyncResult.Success -> {
                val (itemsData, continuationNew) = handleValue(result.value)
                AsyncResult.success(PartialList(itemsData, continuationNew == null))
            }
            is AsyncResult.Failure -> {
                val value = result.value
                if (value != null) {
                    val (itemsData, continuationNew) = handleValue(value)
                    AsyncResult.failure(
                        result.message,
                        PartialList(
                            itemsData,
                            continuationNew == null
                        )
                    )
                } else {
                    AsyncResult.failure(
                        result.message,
                        null
                    )
                }
            }
            is AsyncResult.Error -> {
                val value = result.value
                if (value != null) {
                    val (itemsData, continuationNew) = handleValue(value)
                    AsyncResult.error(
                        result.throwable,
                        PartialList(
                            itemsData,
                            continuationNew == null
                        )
                    )
                } else {
                    AsyncResult.error(
                        result.throwable,
                        null
                    )
                }
            }
        }
    }

    /**
     * Sends the saved continuation together with the stored limit, delivery ids, sort and cart
     * token of this listing state.
     */
    private suspend fun StoreListingWithContinuation.requestNextPage() = api.searchStores(
        FilterParametersDTO(
            pagination = PaginationParametersDTO(
                continuation = continuation,
                limit = requestParameters.paginationLimit
            ),
            parameters = mapOf("deliveryId" to requestParameters.deliveryServiceIds),
            sorting = requestParameters.sorting?.name
        ),
        cartAuthToken = requestParameters.cartAuthToken,
        geoHash = requestParameters.geoHash
    )
}
