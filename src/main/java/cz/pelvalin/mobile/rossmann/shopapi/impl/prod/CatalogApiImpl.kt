/*
 * Wraps catalog endpoints in suspend calls over a Ktor HttpClient. Each method builds a relative
 * path, optionally attaches a request body and a selected-store header, sends a GET or POST, and
 * deserializes the response into the DTO its signature declares. Any exception raised while
 * sending or reading is returned as AsyncResult.error instead of being thrown. The class keeps no
 * state besides the client, so calls are independent and may run in any order.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.prod

import api.CatalogApi
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryListingBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDetailDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductListingBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import pagination.ResultListDTO
import producer.ProductInfoDTO
import app.util.AsyncResult

internal class CatalogApiImpl(private val httpClient: HttpClient) : CatalogApi {

    override suspend fun getCategoriesTree(selectedStore: String?): AsyncResult<List<CategoryDTO>> =
        try {
            // The header list exists only when a store is selected; for a null store the headers
            // block below appends nothing, so no store header is sent.
            val storeHeaders = selectedStore?.let { listOf(Pair(SELECTED_STORE_HEADER_KEY, it)) }
            val response = httpClient.get {
                url {
                    path("catalog/category/tree")
                }
                headers {
                    storeHeaders?.forEach { append(it.first, it.second) }
                }
            }
            // The target type of body() is inferred from the declared return type, so a response
            // that does not match List<CategoryDTO> fails here and is caught below.
            AsyncResult.success(response.body())
        } catch (e: Exception) {
            // CancellationException is an Exception too, so a cancelled coroutine also ends up
            // here as an error result rather than propagating.
            AsyncResult.error(e)
        }

    override suspend fun getProductDetail(
        erpId: String,
        selectedStore: String?
    ): AsyncResult<ProductDetailDTO> = try {
        val storeHeaders = selectedStore?.let { listOf(Pair(SELECTED_STORE_HEADER_KEY, it)) }
        val response = httpClient.get {
            url {
                // The id is placed after the "erp-" prefix, so erpId "123" gives
                // catalog/product/erp-123/detail.
                path("catalog/product/erp-$erpId/detail")
            }
            headers {
                storeHeaders?.forEach { append(it.first, it.second) }
            }
        }
        AsyncResult.success(response.body())
    } catch (e: Exception) {
        AsyncResult.error(e)
    }

    override suspend fun getCompleteFilter(
        categoryErpId: String?,
        dto: FilterParametersDTO?,
        name: String
    ): AsyncResult<FilteringAttributeDTO> = try {
        // Unlike the detail and category-tree calls, this request never carries the store header.
        val response = httpClient.post {
            url {
                // Without a category id the root category is queried
                path("catalog/category/erp-${categoryErpId ?: "X+ROOT"}/filter/name-$name/values")
            }
            // With a null dto the POST goes out with no body.
            if (dto != null) {
                setBody(dto)
            }
            // This headers block appends nothing, so only the client's own defaults apply.
            headers {
            }
        }
        AsyncResult.success(response.body())
    } catch (e: Exception) {
        AsyncResult.error(e)
    }

    /**
     * Results come back wrapped in the paged ResultListDTO type.
     */
    override suspend fun getProducts(dto: ProductListingBodyDTO?): AsyncResult<ResultListDTO<ProductInfoDTO>> =
        try {
            val response = httpClient.post {
                url {
                    path("catalog/product/listing")
                }
                if (dto != null) {
                    setBody(dto)
                }
                headers {
                }
            }
            AsyncResult.success(response.body())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }

    override suspend fun getCategories(dto: CategoryListingBodyDTO?): AsyncResult<ResultListDTO<CategoryDTO>> =
        try {
            val response = httpClient.post {
                url {
                    path("catalog/category/listing")
                }
                if (dto != null) {
                    setBody(dto)
                }
                headers {
                }
            }
            AsyncResult.success(response.body())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }

    /**
     * This overload is told apart by its parameters and returns one CategoryDTO from the filter
     * endpoint, sending the store header when one is given.
     */
    override suspend fun getCategories(
        categoryErpId: String?,
        dto: FilterParametersDTO?,
        selectedStore: String?
    ): AsyncResult<CategoryDTO> = try {
        val storeHeaders = selectedStore?.let { listOf(Pair(SELECTED_STORE_HEADER_KEY, it)) }
        val response = httpClient.post {
            url {
                // A null id falls back to the root, so the path becomes
                // catalog/category/erp-X+ROOT/filter.
                path("catalog/category/erp-${categoryErpId ?: "X+ROOT"}/filter")
            }
            if (dto != null) {
                setBody(dto)
            }
            headers {
                storeHeaders?.forEach { append(it.first, it.second) }
            }
        }
        AsyncResult.success(response.body())
    } catch (e: Exception) {
        AsyncResult.error(e)
    }

    companion object {
        /**
         * The three store-aware methods all use this one header name.
         */
        private const val SELECTED_STORE_HEADER_KEY = "ESH-SelectedStore"
    }
}
