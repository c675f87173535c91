package model

import catalog.Subcategory
import catalog.model.ProductItem

/** One step of the path from the root category to the shown one. */
data class Breadcrumb(val id: String, val nameInternal: String)

/** The category of the grid: its path, subcategories and loaded products (with their quantities in the cart). */
data class ProductCategory(
    val erpId: String,
    val name: String,
    val isLeaf: Boolean,
    val defaultFilter: Boolean,
    val breadcrumbs: List<Breadcrumb>,
    val subcategories: List<Subcategory>,
    val products: List<ProductItem>,
)

sealed class ProductCategoryStatus {
    sealed class Empty(val label: String) : ProductCategoryStatus()
    class NoProducts(label: String) : Empty(label)
    class NoResults(label: String) : Empty(label)
}

enum class LoadNextState { Idle, Loading, Error }

sealed class ContentState {
    object Loading : ContentState()
    object Refreshing : ContentState()
    object Loaded : ContentState()
    object Unavailable : ContentState()
    data class Content(val loadNext: LoadNextState) : ContentState()
    data class Error(val message: String?) : ContentState()
    data class Empty(val status: ProductCategoryStatus.Empty) : ContentState()
}

data class ProductCategoryState(val category: ProductCategory, val content: ContentState) {
    val loadNextState: LoadNextState get() = (content as? ContentState.Content)?.loadNext ?: LoadNextState.Idle

    companion object {
        val Empty = ProductCategoryState(ProductCategory("", "", true, true, emptyList(), emptyList(), emptyList()), ContentState.Loading)
    }
}
