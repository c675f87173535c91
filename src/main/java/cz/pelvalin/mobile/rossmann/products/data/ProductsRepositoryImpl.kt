package cz.pelvalin.mobile.rossmann.products.data

import api.CatalogApi
import app.product.mapping.toProduct
import app.product.mapping.toProductDetail
import app.product2.LookupRepository
import app.product3.Product
import app.product3.ProductDetail
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductListingBodyDTO

/**
 * Product detail and product listing from the shop's catalog API. [getProductDetail] takes the product's
 * erp id and the store whose availability the detail carries (null: none).
 */
class ProductsRepositoryImpl(
    private val catalogApi: CatalogApi,
) : LookupRepository {

    /** Each state maps to the same state with its message or throwable kept; partial data is mapped too. */
    override suspend fun getProductDetail(productErpId: String, storeId: String): AsyncResult<ProductDetail> =
        catalogApi.getProductDetail(productErpId, storeId.takeIf { it.isNotEmpty() }).mapValue { it.toProductDetail() }

    /** Items whose toProduct gives null are dropped, so the list can be shorter than [ids]. */
    override suspend fun fetchProductsByIds(ids: List<String>): AsyncResult<List<Product>> =
        catalogApi.getProductListing(ProductListingBodyDTO(ids)).mapValue { listing ->
            listing.result.orEmpty().mapNotNull { it.toProduct() }
        }

    private inline fun <T, R> AsyncResult<T>.mapValue(f: (T) -> R): AsyncResult<R> = when (this) {
        is AsyncResult.Success -> AsyncResult.success(f(value))
        is AsyncResult.Failure -> AsyncResult.failure(message, value?.let(f))
        is AsyncResult.Error -> AsyncResult.error(throwable, value?.let(f))
    }
}
