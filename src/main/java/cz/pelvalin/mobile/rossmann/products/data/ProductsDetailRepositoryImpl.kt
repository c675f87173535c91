/*
 * Fetches a product detail from the catalog API and converts its payload into the domain model,
 * keeping the success, error or exception kind of the result.
 */
package cz.pelvalin.mobile.rossmann.products.data

import catalog.toProductDetail
import repository.ProductsDetailRepository
import model.ProductDetail
import result.ApiResult
import network.CatalogApi

class ProductsDetailRepositoryImpl(
    private val shopApi: CatalogApi,
) : ProductsDetailRepository {
    override suspend fun getProductDetail(productId: String, locale: String): ApiResult<ProductDetail> =
        shopApi.getProductDetail(productId, locale).let {
            when (it) {
                is ApiResult.ApiResultSuccess -> {
                    ApiResult.success(it.value.toProductDetail())
                }

                is ApiResult.ApiResultError -> {
                    // Error and exception results may carry a partial payload, which is converted
                    // as well when present and passed on as null otherwise.
                    ApiResult.error(it.message, it.data?.toProductDetail())
                }

                is ApiResult.ApiResultException -> {
                    ApiResult.exception(it.throwable, it.data?.toProductDetail())
                }
            }
        }
}
