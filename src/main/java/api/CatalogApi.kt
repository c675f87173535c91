/*
 * Declares the catalog calls an implementation provides, plus default members that forward to them
 * under other names. The category calls come in two shapes: a listing body answered by a paged
 * ResultListDTO, and an id, filter and store answered by one CategoryDTO. The tree call returns a
 * plain list.
 */
package api

import app.util.AsyncResult
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryListingBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDetailDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductListingBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import pagination.ResultListDTO
import producer.ProductInfoDTO

/**
 * Catalog of the e-shop: category tree, categories with their products, filters and product detail.
 * A null category id stands for the root category; selectedStore is the store whose availability
 * the answer reflects.
 */
interface CatalogApi {
    suspend fun getCategoriesTree(selectedStore: String?): AsyncResult<List<CategoryDTO>>

    suspend fun getProductDetail(erpId: String, selectedStore: String?): AsyncResult<ProductDetailDTO>

    suspend fun getCompleteFilter(categoryErpId: String?, dto: FilterParametersDTO?, name: String): AsyncResult<FilteringAttributeDTO>

    suspend fun getProducts(dto: ProductListingBodyDTO?): AsyncResult<ResultListDTO<ProductInfoDTO>>

    suspend fun getCategories(dto: CategoryListingBodyDTO?): AsyncResult<ResultListDTO<CategoryDTO>>

    suspend fun getCategories(categoryErpId: String?, dto: FilterParametersDTO?, selectedStore: String?): AsyncResult<CategoryDTO>

    suspend fun fetchCategory(erpId: String?, filter: FilterParametersDTO?, dynamicSortKey: String?): AsyncResult<CategoryDTO> =
        getCategories(erpId, filter, dynamicSortKey)

    suspend fun loadCatalog(categoryErpId: String?, filter: FilterParametersDTO?, selectedStore: String?): AsyncResult<CategoryDTO> =
        getCategories(categoryErpId, filter, selectedStore)

    suspend fun fetchCategories(dto: CategoryListingBodyDTO?): AsyncResult<ResultListDTO<CategoryDTO>> = getCategories(dto)

    /**
     * fetchCategories is overloaded on CategoryListingBodyDTO? and String?, so in Kotlin a call
     * with a bare null is ambiguous and needs a typed argument.
     */
    suspend fun fetchCategories(selectedStore: String?): AsyncResult<List<CategoryDTO>> = getCategoriesTree(selectedStore)

    suspend fun fetchFilteringAttribute(categoryErpId: String?, dto: FilterParametersDTO?, name: String): AsyncResult<FilteringAttributeDTO> =
        getCompleteFilter(categoryErpId, dto, name)

    suspend fun getProductListing(dto: ProductListingBodyDTO?): AsyncResult<ResultListDTO<ProductInfoDTO>> = getProducts(dto)
}
