/*
 * Keeps one full-text search session in memory and pages through its products, producers and
 * categories. fetchFiltered sends two searches at once, one for filtered products and one for
 * categories and producers, and replaces the whole state with the combined result, the request
 * parameters and one continuation token per entity type. Each fetchMore call rebuilds a
 * single-type request from the stored parameters and that type's token, appends the new page to
 * the stored list and stores the next token, so paging needs a prior fetchFiltered to have a real
 * query. itemsFlow exposes only the result part of that state.
 */
package cz.pelvalin.mobile.rossmann.products.search.data

import api.FulltextApi
import app.filtering.toFilterDescription
import app.filtering.toFilterResult
import app.filtering.FilterParametersBuilder
import app.product3.Product
import app.product3.ProductCategory2
import app.repository.CatalogRepository
import app.search.domain.FulltextSearchResult
import app.search.domain.Producer
import app.util.AsyncResult
import app.util.PartialList
import cz.pelvalin.flow.eef.client.prod.EnumFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.DoubleFilteringAttributeDTO
import cz.pelvalin.flow.eef.client.prod.StringFilteringAttributeDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.CategorySearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilteringAttrGroupDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProducerSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.ProductSearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import entity.EshopEntityType
import filter.FilterParameters
import filter.ParameterValue
import filter.toValueLists
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Each public call switches to the given dispatcher, so callers may invoke it from any coroutine
 * context.
 */
class FulltextSearchRepository(
    private val api: FulltextApi,
    private val dispatcher: CoroutineDispatcher,
) : CatalogRepository {

    /**
     * The inputs of the latest fetchFiltered call, replayed by every fetchMore request; each
     * fetchFiltered creates a new instance, and fetchMore calls compare instances by identity to
     * tell whether the search changed while they were waiting.
     */
    private data class RequestParameters(
        val query: String,
        val wholeCatalogSearch: Boolean,
        val filterParameters: Map<String, ParameterValue>,
        val sorting: String?,
        val storeId: String?,
    )

    /**
     * The default value is the state before any search: empty lists, no tokens, an empty query,
     * totalProducts 0 and overrun true; a fetchMore call made now sends a request with that empty
     * query.
     */
    private data class FulltextResultWithContinuations(
        val result: FulltextSearchResult = FulltextSearchResult(
            categories = PartialList(),
            products = PartialList(),
            producers = PartialList(),
            filter = null,
            appliedFilterParameters = null,
            recommendedCategories = emptyList(),
            recommendedProducts = emptyList(),
            recommendedProducers = emptyList(),
            totalProducts = 0,
            overrun = true
        ),
        val requestParameters: RequestParameters = RequestParameters("", false, emptyMap(), null, null),
        val productsContinuation: String? = null,
        val producersContinuation: String? = null,
        val categoriesContinuation: String? = null
    )

    /**
     * Written in two ways only: replaced whole by fetchFiltered, or changed atomically through
     * update by the fetchMore calls.
     */
    private val state = MutableStateFlow(FulltextResultWithContinuations())
    /**
     * Collectors see only the result part of each state they observe; tokens and request
     * parameters stay internal.
     */
    private val results = state.map { it.result }

    override val itemsFlow: Flow<FulltextSearchResult>
        get() = results

    override suspend fun fetchMoreProducers(): AsyncResult<PartialList<Producer>> = withContext(dispatcher) {
        // Snapshot taken before the request; its token decides whether the page is new, and its
        // requestParameters instance identifies the search this page belongs to.
        val currentState = state.value
        searchFulltext(currentState, EshopEntityType.producer)
            .map { dto ->
                val currentProducerContinuationToken = currentState.producersContinuation
                // Read from the response's pagination parameters, unlike fetchFiltered, which
                // first looks in the filter description.
                val newProducerContinuationToken = dto.extractPaginationToken()
                // An unchanged continuation means this page has already been loaded
                val isNewDataReceived = currentProducerContinuationToken != newProducerContinuationToken

                val producers = if (isNewDataReceived) {
                    // Hits of other types are dropped and hits whose conversion returns null are
                    // skipped; a null result list gives an empty page.
                    dto.result?.filterIsInstance<ProducerSearchHitDTO>()?.mapNotNull { it.toProducer() } ?: emptyList()
                } else {
                    emptyList()
                }

                // Example: stored "A", response "B" appends the page, stores "B" and keeps the
                // list open. A response repeating "A" yields an empty page, stores null and marks
                // the list complete. Stored null with response null also counts as no new data.
                val finalProducerContinuationToken = if (isNewDataReceived) newProducerContinuationToken else null
                // If latest holds a different requestParameters instance, fetchFiltered replaced
                // the search meanwhile and the page is discarded; identity rather than equality
                // means even a repeat of the same query drops it.
                state.update { latest ->
                    if (latest.requestParameters !== currentState.requestParameters) latest
                    else latest.copy(
                        result = latest.result.copy(
                            producers = PartialList(
                                latest.result.producers.data + producers,
                                finalProducerContinuationToken == null
                            )
                        ),
                        producersContinuation = finalProducerContinuationToken
                    )
                }

                // The caller gets only the new items, while the state holds the accumulated list;
                // both carry the same completeness flag.
                PartialList(producers, finalProducerContinuationToken == null)
            }
    }

    /**
     * Same flow as fetchMoreProducers, but buildSearchInput also adds the stored sorting and
     * filter parameters to product requests.
     */
    override suspend fun fetchMoreProducts(): AsyncResult<PartialList<Product>> = withContext(dispatcher) {
        val currentState = state.value
        searchFulltext(currentState, EshopEntityType.product)
            .map { dto ->
                val currentProductContinuationToken = currentState.productsContinuation
                val newProductContinuationToken = dto.extractPaginationToken()
                val isNewDataReceived = currentProductContinuationToken != newProductContinuationToken

                val products = if (isNewDataReceived) {
                    dto.result?.filterIsInstance<ProductSearchHitDTO>()?.mapNotNull { it.toProduct() } ?: emptyList()
                } else {
                    emptyList()
                }

                val finalProductContinuationToken = if (isNewDataReceived) newProductContinuationToken else null
                state.update { latest ->
                    if (latest.requestParameters !== currentState.requestParameters) latest
                    else latest.copy(
                        result = latest.result.copy(
                            products = PartialList(
                                latest.result.products.data + products,
                                finalProductContinuationToken == null
                            )
                        ),
                        productsContinuation = finalProductContinuationToken
                    )
                }
                PartialList(products, finalProductContinuationToken == null)
            }
    }

    /**
     * Same flow as fetchMoreProducers; category requests carry no sorting or filter parameters.
     */
    override suspend fun fetchMoreCategories(): AsyncResult<PartialList<ProductCategory2>> =
        withContext(dispatcher) {
            val currentState = state.value
            searchFulltext(currentState, EshopEntityType.category)
                .map { dto ->
                    val currentCategoryContinuationToken = currentState.categoriesContinuation
                    val newCategoryContinuationToken = dto.extractPaginationToken()
                    val isNewDataReceived = currentCategoryContinuationToken != newCategoryContinuationToken

                    val categories = if (isNewDataReceived) {
                        dto.result?.filterIsInstance<CategorySearchHitDTO>()
                            ?.mapNotNull { it.toCategory() }
                            ?: emptyList()
                    } else {
                        emptyList()
                    }

                    val finalCategoryContinuationToken =
                        if (isNewDataReceived) newCategoryContinuationToken else null
                    state.update { latest ->
                        if (latest.requestParameters !== currentState.requestParameters) latest
                        else latest.copy(
                            result = latest.result.copy(
                                categories = PartialList(
                                    latest.result.categories.data + categories,
                                    finalCategoryContinuationToken == null
                                )
                            ),
                            categoriesContinuation = finalCategoryContinuationToken
                        )
                    }
                    PartialList(categories, finalCategoryContinuationToken == null)
                }
        }

    /**
     * Starts a new search session: two concurrent requests, combined into one result that replaces
     * the stored state, or an error or failure that leaves the state as it was.
     */
    override suspend fun fetchFiltered(
        query: String,
        wholeCatalogSearch: Boolean,
        filterParameters: FilterParameters,
        storeId: String?
    ): AsyncResult<FulltextSearchResult> =
        withContext(dispatcher) {
            // A copy of the caller's parameters with "searchInWholeCatalog" set, overwriting any
            // existing entry; this copy is stored so later product pages send the flag again.
            val filterParametersWithExtraAttrs = filterParameters.parameters.toMutableMap().apply {
                this["searchInWholeCatalog"] = createBooleanFilter(wholeCatalogSearch)
            }
            // Both requests are started before either is awaited, so they run concurrently on the
            // dispatcher.
            val productsDeferred = async {
                api.search(
                    SearchInputDTO(
                        query = query,
                        types = listOf(EshopEntityType.product),
                        filter = FilterParametersDTO(
                            sorting = filterParameters.sorting,
                            parameters = filterParametersWithExtraAttrs.toValueLists(),
                            options = FilterParametersDTO.FilteringOptions.DEFAULT
                        )
                    ),
                    storeId,
                    null,
                    null
                )
            }

            // Categories and producers are requested without sorting or filter parameters, so the
            // whole-catalog flag is not sent here, and with evenly distributed results across both
            // types.
            val othersDeferred = async {
                api.search(
                    SearchInputDTO(
                        query = query,
                        types = listOf(
                            EshopEntityType.category,
                            EshopEntityType.producer
                        ),
                        filter = FilterParametersDTO(
                            parameters = emptyMap(),
                            options = FilterParametersDTO.FilteringOptions.EVENLY_DISTRIBUTED_RESULTS
                        )
                    ),
                    storeId,
                    null,
                    null
                )
            }

            // Both responses are awaited before either is checked, so a products failure is
            // reported only after the second request also finishes.
            val productsResponse = productsDeferred.await()
            val othersResponse = othersDeferred.await()

            // Products are checked first, so if both requests fail the products error or failure
            // is the one returned.
            val productsProcessed = when (productsResponse) {
                is AsyncResult.Error -> return@withContext AsyncResult.error(productsResponse.throwable)
                is AsyncResult.Failure -> return@withContext AsyncResult.failure(productsResponse.message)
                is AsyncResult.Success -> productsResponse.value
            }
            val othersProcessed = when (othersResponse) {
                is AsyncResult.Error -> return@withContext AsyncResult.error(othersResponse.throwable)
                is AsyncResult.Failure -> return@withContext AsyncResult.failure(othersResponse.message)
                is AsyncResult.Success -> othersResponse.value
            }

            val products = productsProcessed.result?.filterIsInstance<ProductSearchHitDTO>()
                ?.mapNotNull { it.toProduct() } ?: emptyList()
            val categories = othersProcessed.result?.filterIsInstance<CategorySearchHitDTO>()
                ?.mapNotNull { it.toCategory() } ?: emptyList()
            val producers = othersProcessed.result?.filterIsInstance<ProducerSearchHitDTO>()
                ?.mapNotNull { it.toProducer() } ?: emptyList()
            // All three recommendation lists come only from the products response's topHits; the
            // other response's topHits are not read.
            val recommendedProducts = productsProcessed.topHits?.filterIsInstance<ProductSearchHitDTO>()
                ?.mapNotNull { it.toProduct() } ?: emptyList()
            val recommendedCategories = productsProcessed.topHits?.filterIsInstance<CategorySearchHitDTO>()
                ?.mapNotNull { it.toCategory() } ?: emptyList()
            val recommendedProducers = productsProcessed.topHits?.filterIsInstance<ProducerSearchHitDTO>()
                ?.mapNotNull { it.toProducer() } ?: emptyList()

            val filterDescription = productsProcessed.filterDescription?.let { filterDescriptionDTO ->
                filterDescriptionDTO.toFilterDescription()
            }

            // Built with the converted description; null when the response has no
            // filterParameters.
            val appliedFilterParameters =
                productsProcessed.filterParameters?.let {
                    it.toFilterResult(filterDescription)
                }

            // Products prefer the token in the filter description and fall back to the pagination
            // token; categories and producers read only the filter description. A null token marks
            // that list complete.
            val productContinuation = productsProcessed.extractFilterContinuation(EshopEntityType.product) ?: productsProcessed.extractPaginationToken()
            val categoryContinuation = othersProcessed.extractFilterContinuation(EshopEntityType.category)
            val producerContinuation = othersProcessed.extractFilterContinuation(EshopEntityType.producer)

            // A missing totalSize becomes 0 and a missing overrun becomes false.
            val result = FulltextSearchResult(
                categories = PartialList(categories, categoryContinuation == null),
                producers = PartialList(producers, producerContinuation == null),
                products = PartialList(products, productContinuation == null),
                filter = filterDescription,
                appliedFilterParameters = appliedFilterParameters,
                recommendedCategories = recommendedCategories,
                recommendedProducts = recommendedProducts,
                recommendedProducers = recommendedProducers,
                totalProducts = productsProcessed.totalSize ?: 0,
                overrun = productsProcessed.overrun ?: false
            )
            // Replaces the state whole, dropping pages appended by earlier fetchMore calls; the
            // new RequestParameters instance makes any fetchMore still in flight discard its page.
            state.value = FulltextResultWithContinuations(
                result = result,
                requestParameters = RequestParameters(
                    query = query,
                    wholeCatalogSearch = wholeCatalogSearch,
                    filterParameters = filterParametersWithExtraAttrs,
                    sorting = filterParameters.sorting,
                    storeId = storeId
                ),
                productsContinuation = productContinuation,
                producersContinuation = producerContinuation,
                categoriesContinuation = categoryContinuation
            )
            return@withContext AsyncResult.success(result)
        }

    /**
     * storeId comes from the snapshot, while query, filters and token are read by buildSearchInput
     * from the state at the moment of the call.
     */
    private suspend fun searchFulltext(currentState: FulltextResultWithContinuations, type: EshopEntityType) =
        api.search(buildSearchInput(type), currentState.requestParameters.storeId, null, null)

    /**
     * Builds a one-type request from whatever state.value holds now, reusing the stored query and
     * that type's continuation token.
     */
    private fun buildSearchInput(type: EshopEntityType) = with(state.value) {
        val filterParameters = FilterParametersBuilder()
            .setPagination(
                PaginationParametersDTO(
                    continuation = when (type) {
                        // Types other than the three below get no continuation, so their request
                        // starts from the first page.
                        EshopEntityType.product -> productsContinuation
                        EshopEntityType.producer -> producersContinuation
                        EshopEntityType.category -> categoriesContinuation
                        else -> null
                    }
                )
            ).apply {
                // Sorting and filter parameters only apply to product pages
                if (type == EshopEntityType.product) {
                    setSorting(requestParameters.sorting)
                    setParameters(requestParameters.filterParameters)
                }
            }
            .setOptions(FilterParametersDTO.FilteringOptions.DEFAULT)
            .build()

        SearchInputDTO(
            query = requestParameters.query,
            types = listOf(type),
            filter = filterParameters
        )
    }

    /**
     * Encodes the flag as a one-element simple value holding "true" or "false".
     */
    private fun createBooleanFilter(value: Boolean): ParameterValue {
        return ParameterValue.Simple(listOf(value.toString()))
    }

    /**
     * Null when the response has no filter description or no attribute groups.
     */
    private fun FulltextResultDTO<*>.extractFilterContinuation(type: EshopEntityType): String? =
        filterDescription?.attrGroups?.let { groups -> findContinuationInGroups(groups, type) }

    /**
     * The first group whose attributes yield a token wins; groups with null attributes are
     * skipped.
     */
    private fun findContinuationInGroups(
        groups: List<FilteringAttrGroupDTO>,
        type: EshopEntityType
    ): String? = groups.firstNotNullOfOrNull { group ->
        group.attributes?.let { attributes -> findContinuationInAttributes(attributes, type) }
    }

    // The "entityType" attribute is looked up among choice, then string, then slider attributes
    private fun findContinuationInAttributes(
        attributes: List<FilteringAttributeDTO>,
        type: EshopEntityType
    ): String? =
        attributes
            .filterIsInstance<EnumFilteringAttributeDTO>()
            .firstOrNull { it.name == "entityType" }
            ?.let { attr -> findContinuationInChoiceValue(attr, type) }
            ?: attributes
                .filterIsInstance<StringFilteringAttributeDTO>()
                .firstOrNull { it.name == "entityType" }
                ?.let { attr -> findContinuationInStringValue(attr, type) }
            ?: attributes
                .filterIsInstance<DoubleFilteringAttributeDTO>()
                .firstOrNull { it.name == "entityType" }
                ?.let { attr -> findContinuationInSliderValue(attr, type) }

    /**
     * Picks the value equal to the entity type's code and reads its "continuation" parameter; null
     * if no value matches or it has no such parameter, which lets the caller fall through to
     * string attributes.
     */
    private fun findContinuationInChoiceValue(
        attr: EnumFilteringAttributeDTO,
        type: EshopEntityType
    ): String? =
        attr.values?.firstOrNull { it.value == type.code }?.parameters?.getString("continuation")

    /**
     * Same lookup as for choice attributes, applied to string attribute values.
     */
    private fun findContinuationInStringValue(
        attr: StringFilteringAttributeDTO,
        type: EshopEntityType
    ): String? =
        attr.values?.firstOrNull { it.value == type.code }?.parameters?.getString("continuation")

    /**
     * Numeric values are compared through toString, so a match needs the type code to equal the
     * formatted double exactly.
     */
    private fun findContinuationInSliderValue(
        attr: DoubleFilteringAttributeDTO,
        type: EshopEntityType
    ): String? =
        attr.values?.firstOrNull { it.value.toString() == type.code }?.parameters?.getString("continuation")

    /**
     * Null when the response has no filter parameters, no pagination or no continuation.
     */
    private fun FulltextResultDTO<*>.extractPaginationToken(): String? =
        filterParameters?.pagination?.continuation
}

/** The value of a success, converted; a failure or error keeps its message or cause. */
private inline fun <T, R> AsyncResult<T>.map(transform: (T) -> R): AsyncResult<R> = when (this) {
    is AsyncResult.Success -> AsyncResult.success(transform(value))
    is AsyncResult.Failure -> AsyncResult.failure(message)
    is AsyncResult.Error -> AsyncResult.error(throwable)
}
