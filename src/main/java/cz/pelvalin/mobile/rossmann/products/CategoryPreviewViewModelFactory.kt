/*
 * Builds the CategoryPreviewViewModel from five positional Koin parameters. The category id and
 * subcategory flag are passed on to each category-bound dependency, while the cart and delivery
 * use cases are resolved without parameters. The product ids and filter parameters go straight
 * into the view model.
 */
package cz.pelvalin.mobile.rossmann.products

import categorydata.CategoryFilterSource
import categorydata.CategoryPreviewSource
import categorydata.ProductsPreviewSource
import filterparams.FilterParameters
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
object CategoryPreviewViewModelFactory : Function2<Scope, ParametersHolder, CategoryPreviewViewModel> by
::createCategoryPreviewViewModel

private fun createCategoryPreviewViewModel(scope: Scope, parameters: ParametersHolder): CategoryPreviewViewModel {
    // Destructuring reads the parameters by position, so the caller must supply categoryId,
    // isSubCategory, productId, productErpId and filterParameters in exactly this order; only the
    // category id is typed nullable.
    val (categoryId: String?, isSubCategory: Boolean, productId: String, productErpId: String, filterParameters: FilterParameters) =
        parameters
    // Dependencies are resolved in this order before the view model is built
    val categoryPreviewSource = scope.get<CategoryPreviewSource> { parametersOf(categoryId, isSubCategory) }
    val observePhysicalCartItems = scope.get<ObservePhysicalCartItems>()
    val insertProductsToCart = scope.get<InsertProductsToCart>()
    val updateProductQuantity = scope.get<UpdateProductQuantity>()
    val selectedDeliveryMethod = scope.get<ObserveSelectedDelivery>()
    // This gets the same (categoryId, isSubCategory) pair as the preview, filter and product
    // sources, so all four are keyed to one category.
    val initializePreviewRepositoryFromSubCategory = scope.get<InitializePreviewRepositoryFromSubCategory> {
        parametersOf(categoryId, isSubCategory)
    }
    val filterSource = scope.get<CategoryFilterSource> { parametersOf(categoryId, isSubCategory) }
    val previewSource = scope.get<ProductsPreviewSource> { parametersOf(categoryId, isSubCategory) }
    // Arguments are passed by position and in a different order from the lookups above, so match
    // the constructor signature, not the lookup order.
    return CategoryPreviewViewModel(
        productId,
        productErpId,
        filterParameters,
        insertProductsToCart,
        updateProductQuantity,
        filterSource,
        previewSource,
        categoryPreviewSource,
        observePhysicalCartItems,
        selectedDeliveryMethod,
        initializePreviewRepositoryFromSubCategory,
    )
}
