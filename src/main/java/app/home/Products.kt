/*
 * Describes one titled, ordered product section and where its products come from: explicit ERP
 * ids, a category ERP id, a category pager, or ready product objects.
 */
package app.home

import app.product3.Product
import cz.pelvalin.mobile.rossmann.products.model.CategoryPager

data class Products(
    val title: String,
    val order: Int,
    val data: ProductsSource
) : ProductsItem {

    sealed class ProductsSource {

        data class ProductIds(val erpIds: List<String>) : ProductsSource()

        data class CategoryId(val categoryErpId: String) : ProductsSource()

        data class PagedCategoryProducts(val pager: CategoryPager) : ProductsSource()

        data class Products(val products: List<Product>) : ProductsSource()

    }

}
