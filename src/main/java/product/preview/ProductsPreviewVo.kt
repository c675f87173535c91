/*
 * Groups titled preview products with a flag marking the default filter.
 */
package product.preview

data class ProductsPreviewVo(
    val title: String,
    val products: List<ProductPreviewVo>,
    val isDefaultFilter: Boolean
)
