package cz.pelvalin.mobile.rossmann.products.data

import api.ShopApi
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductListingBodyDTO
import mapping.toProduct
import mapping.toProductDetail
import app.product3.Product
import app.product3.ProductDetail
import app.product2.LookupRepository
import app.util.AsyncResult

class ProductsRepositoryImpl(
    private val shopApi: ShopApi,
) : LookupRepository {

    /**
     * Each state maps to the same state with its message or throwable kept. Partial data on Error
     * or Failure is mapped too; null stays null.
     */
    override suspend fun getProductDetail(supplierId: String, productId: String): AsyncResult<ProductDetail> {
        return when (val response = shopApi.getProductDetail(supplierId, productId)) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toProductDetail())
            is AsyncResult.Error -> AsyncResult.error(response.message, response.data?.toProductDetail())
            is AsyncResult.Failure -> AsyncResult.failure(response.throwable, response.data?.toProductDetail())
        }
    }

    override suspend fun getProducts(productIds: List<String>): AsyncResult<List<Product>> {
        // A null result list becomes empty, and items whose toProduct gives null are dropped, so
        // the list can be shorter than productIds. All three branches map listings the same way.
        return when (val response = shopApi.getProductListing(ProductListingBodyDTO(productIds))) {
            is AsyncResult.Success -> AsyncResult.success(
                response.data.result.orEmpty().mapNotNull { item ->
                    item.toProduct()
                }
            )

            is AsyncResult.Error -> AsyncResult.error(
                response.message,
                response.data?.let { listing ->
                    listing.result.orEmpty().mapNotNull { item ->
                        item.toProduct()
                    }
                }
            )

            is AsyncResult.Failure -> AsyncResult.failure(
                response.throwable,
                response.data?.let { listing ->
                    listing.result.orEmpty().mapNotNull { item ->
                        item.toProduct()
                    }
                }
            )
        }
    }

}
