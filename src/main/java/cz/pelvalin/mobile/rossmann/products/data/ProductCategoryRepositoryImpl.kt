/*
 * Loads one catalog category through CatalogApi and keeps the accumulated result in a StateFlow
 * that observers read through pages. refresh fetches the first page with the given filter and
 * query, replaces the state on success and remembers the query. loadNextPage then reads the
 * filters and next-page token from that state, fetches again with the stored query, and appends
 * the new products. Both run on the injected dispatcher and map API resources to ProductCategory.
 * Calling loadNextPage before any successful refresh returns an error.
 */
package cz.pelvalin.mobile.rossmann.products.data

import filters.CategoryFilters
import category.ProductCategory
import catalog.CatalogApi
import cz.pelvalin.mobile.rossmann.products.filter.model.FilterParamMapper
import cz.pelvalin.mobile.rossmann.products.filter.model.FilterState
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import mapping.CategoryMapper
import repository.ProductCategoryRepository
import resource.Resource

class ProductCategoryRepositoryImpl(
  val categoryErpId: String,
  private val catalogApi: CatalogApi,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProductCategoryRepository {
  /**
   * Holds null until the first successful refresh; unsuccessful calls leave it unchanged.
   */
  private val pageState = MutableStateFlow<ProductCategory?>(null)

  override val pages: StateFlow<ProductCategory?> = pageState

  // Query of the last refresh, reused when loading further pages.
  private var lastQuery: String? = null

  override suspend fun refresh(
    filter: FilterState?,
    query: String?
  ): Resource<ProductCategory> = withContext(dispatcher) {
    // Stored before the fetch, so it is kept even if the fetch fails, and a later loadNextPage
    // then combines this query with the filters and token of the previous state.
    lastQuery = query

    val params = buildFilterParams(filter)

    val res = catalogApi.fetchCategory(
      path = categoryErpId,
      filterParamsDTO = params,
      query = query,
    )

    // Error and Failure keep their message or throwable and also map any category data attached to
    // them, but only Success reaches the state below.
    val mappedRes = when (res) {
      is Resource.Success -> Resource.success(CategoryMapper.toProductCategory(res.data))
      is Resource.Error -> Resource.error(
        res.message,
        res.data?.let { categoryRef -> CategoryMapper.toProductCategory(categoryRef) }
      )
      is Resource.Failure -> Resource.failure(
        res.throwable,
        res.data?.let { categoryRef -> CategoryMapper.toProductCategory(categoryRef) }
      )
    }

    if (mappedRes is Resource.Success) {
      pageState.value = mappedRes.data
    }
    return@withContext mappedRes
  }


  override suspend fun loadNextPage(): Resource<ProductCategory> = withContext(dispatcher) {
    val filter = pageState.value?.filters
    // Without a loaded page or a next-page token there is nothing to request, so this returns an
    // error resource without calling the API.
    val nextPage = pageState.value?.pagination?.nextPage ?: return@withContext Resource.error("NEXT_PAGE_ERROR")
    val params = buildPageParams(filter, nextPage)

    val res = catalogApi.fetchCategory(
      path = categoryErpId,
      filterParamsDTO = params,
      query = lastQuery
    )

    val mappedRes = when (res) {
      is Resource.Success -> Resource.success(CategoryMapper.toProductCategory(res.data))
      is Resource.Error -> Resource.error(
        res.message,
        res.data?.let { categoryRef -> CategoryMapper.toProductCategory(categoryRef) }
      )
      is Resource.Failure -> Resource.failure(
        res.throwable,
        res.data?.let { categoryRef -> CategoryMapper.toProductCategory(categoryRef) }
      )
    }

    if (mappedRes is Resource.Success) {
      // Appends rather than replaces, so pages exposes every product loaded since the last
      // refresh.
      pageState.value = pageState.value?.mergeProductLists(mappedRes.data)
    }
    return@withContext mappedRes
  }

  private fun ProductCategory.mergeProductLists(
    next: ProductCategory
  ): ProductCategory {
    // Throws IllegalArgumentException if the fetched page belongs to a different category.
    require(id == next.id)

    // Other fields such as filters come from the existing state; for example, 12 loaded products
    // plus 12 new ones give 24, with the newer pagination.
    return copy(
      products = products + next.products,
      pagination = next.pagination,
    )
  }

  /**
   * Page requests use a page size of 12 and the token from the previous response, rebuilding the
   * filtering from the filters stored in the state.
   */
  private fun buildPageParams(
    filterState: CategoryFilters?,
    nextPage: String?
  ): FilterParametersDTO = FilterParametersDTO(
    pagination = PaginationParametersDTO(12, null, nextPage),
    text = filterState?.text,
    filtering = filterState?.params?.let(FilterParamMapper::toQueryMap) ?: emptyMap(),
    options = FilterParametersDTO.FilteringOptions.DEFAULT
  )
  /**
   * First-page requests set no page token; with a null filter the text is null and the filtering
   * map is empty.
   */
  private fun buildFilterParams(
    filterState: FilterState?
  ): FilterParametersDTO = FilterParametersDTO(
    pagination = PaginationParametersDTO(null),
    text = filterState?.text,
    filtering = filterState?.params?.let(FilterParamMapper::toQueryMap) ?: emptyMap(),
    options = FilterParametersDTO.FilteringOptions.DEFAULT
  )
}
