/*
 * Declares a lookup of one product's detail within a store, and a batch lookup of products by
 * their ids.
 */
package app.product2

import app.product3.Product
import app.product3.ProductDetail
import app.util.AsyncResult

interface LookupRepository {

    suspend fun getProductDetail(productErpId: String, storeId: String): AsyncResult<ProductDetail>

    suspend fun fetchProductsByIds(ids: List<String>): AsyncResult<List<Product>>
}
