/*
 * Groups the product feature's Koin definitions into four modules and exposes them as one list for
 * the caller to load. Category lookups and category previews live in two named scopes. Inside the
 * preview scope, one scoped definition sits beside four per-request factories. Product detail gets
 * a view model keyed by a product id. Search and quick navigation come from helper declarations.
 */
package cz.pelvalin.mobile.rossmann.products

import androidx.lifecycle.P_2
import catalog.ProductDetailSource
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.detail.presentation.ProductDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import services.ProductDetailService

private val products = module {
    // Any scope opened with this name gets the CategorySource factory.
    scope(named("category"), CategoryScopeDefinition())
    scope(named("categoryPreview")) {
        // A scoped definition is created once per scope instance and reused afterwards, while the
        // four factories below are rebuilt on every request.
        scoped(definition = CategoryPreviewRepositoryDefinition())
        factory(definition = PreviewRepositoryFactoryDefinition())
        factory(definition = InitializePreviewRepositoryDefinition())
        factory(definition = PreviewRepositoryWrapperDefinition())
        factory(definition = PreviewRepositorySecondWrapperDefinition())
    }
}

private val productDetail = module {
    // The product id comes from the caller's parameters, and every other dependency is resolved
    // from the container.
    viewModel { (productId: String) ->
        val savedState: P_2 = get()
        val productDetailSource: ProductDetailSource = get()
        val productDetailService: ProductDetailService = get()
        val insertProductsToCart: InsertProductsToCart = get()
        val updateProductQuantity: UpdateProductQuantity = get()
        val getStoreIdForAvailability: GetStoreIdForAvailability = get()
        val observeSelectedDelivery: ObserveSelectedDelivery = get()
        // Arguments are positional, and observeSelectedDelivery is passed before
        // getStoreIdForAvailability here, the reverse of the order they are fetched above.
        ProductDetailViewModel(
            savedState,
            productId,
            productDetailSource,
            productDetailService,
            insertProductsToCart,
            updateProductQuantity,
            observeSelectedDelivery,
            getStoreIdForAvailability
        )
    }
}

private val search = module {
    declareSearchDefinitions()
}

private val quickNavigation = module {
    declareQuickNavigation()
}

private val featureModules = listOf(
    products,
    productDetail,
    search,
    quickNavigation,
)

/**
 * Each call returns the same list instance.
 */
fun getFeatureModules() = featureModules
