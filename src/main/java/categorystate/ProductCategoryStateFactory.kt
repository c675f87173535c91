package categorystate

import app.pricing.OrderItem
import catalog.Subcategory
import category.CategoryPage
import mapping.toProductItem
import model.ContentState
import model.LoadNextState
import model.ProductCategory
import model.ProductCategoryStatus

/** Where loading the category stands: the first page (or a refresh), a further page, done, or failed. */
sealed class LoadState {
    object Loading : LoadState()
    object LoadingMore : LoadState()
    object Loaded : LoadState()
    data class Failed(val message: String?, val loadingMore: Boolean) : LoadState()
}

object ProductCategoryMapper {
    /** The loaded category as the grid shows it, each product with its quantity in the cart. */
    fun map(data: CategoryPage?, cartItems: List<OrderItem>): ProductCategory {
        val category = data?.category ?: return model.ProductCategoryState.Empty.category
        return ProductCategory(
            erpId = category.erpId,
            name = category.name,
            isLeaf = !category.hasChild,
            defaultFilter = category.appliedFilterParameters.isDefault,
            breadcrumbs = data.path,
            subcategories = category.subcategories.orEmpty().map { Subcategory(it.erpId, it.name, it.imageUrl) },
            products = category.products.map { it.toProductItem(cartItems) },
        )
    }
}

object ProductCategoryStateFactory {
    fun create(loadState: LoadState, category: ProductCategory, producerTitle: String?): ContentState {
        val hasProducts = category.products.isNotEmpty()
        return when (loadState) {
            LoadState.Loading -> if (hasProducts) ContentState.Refreshing else ContentState.Loading
            LoadState.LoadingMore -> ContentState.Content(LoadNextState.Loading)
            is LoadState.Failed ->
                if (loadState.loadingMore && hasProducts) ContentState.Content(LoadNextState.Error) else ContentState.Error(loadState.message)
            LoadState.Loaded -> when {
                hasProducts -> ContentState.Loaded
                // Under a filter (or a producer's page) nothing matched; else the category has no products.
                producerTitle != null || !category.defaultFilter ->
                    ContentState.Empty(ProductCategoryStatus.NoResults(producerTitle ?: category.name))
                else -> ContentState.Empty(ProductCategoryStatus.NoProducts(category.name))
            }
        }
    }
}
