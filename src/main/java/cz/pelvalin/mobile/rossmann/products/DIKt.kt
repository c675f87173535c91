package cz.pelvalin.mobile.rossmann.products

import androidx.lifecycle.SavedStateHandle
import app.checkout.CartItemLookup
import app.product2.ProductFetchLocalUseCase
import app.product2.ProductSource
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.detail.presentation.ProductDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The three scope blocks share the qualifier "products", so their definitions live in one scope
 * and can resolve each other.
 */
public val products: Module = module {
   scope(named("products")) {
      factory<ProductSource> { (categoryId: String?) ->
         // Falls back to the root category when no id is given
         CategoryRepository(categoryId ?: "X+ROOT", get())
      }
   }
   scope(named("products")) {
      // Scoped, so the first lookup in a scope instance creates the repository and later lookups
      // reuse it, ignoring the parameters they pass. The preview factories below therefore share
      // one local source.
      scoped(definition = CategoryPreviewRepositoryDefinition)
      factory(definition = CachedPreviewRepositoryDefinition)
      factory(definition = InitializePreviewRepositoryFromSubCategoryDefinition)
      factory(definition = LocalPreviewSourceDefinition)
      factory(definition = PreviewSourceDelegateDefinition)
      viewModel(definition = CategoryPreviewViewModelDefinition)
   }
   scope(named("products")) {
      factory(definition = CategoryDataSourceWrapperDefinition)
   }
}

public val productDetail: Module = module {
   // productId comes from the caller's parameters; every other dependency is resolved from the
   // graph.
   viewModel { (productId: String) ->
      val savedStateHandle: SavedStateHandle = get()
      val fetchLocal: ProductFetchLocalUseCase = get()
      val cartItemLookup: CartItemLookup = get()
      val addItemToCart: AddItemToCart = get()
      val updateProductQuantity: UpdateProductQuantity = get()
      val getStoreIdForAvailability: GetStoreIdForAvailability = get()
      val observeSelectedDelivery: ObserveSelectedDelivery = get()
      // Arguments are positional; observeSelectedDelivery goes before getStoreIdForAvailability,
      // unlike the lookups above.
      ProductDetailViewModel(
         savedStateHandle,
         productId,
         fetchLocal,
         cartItemLookup,
         addItemToCart,
         updateProductQuantity,
         observeSelectedDelivery,
         getStoreIdForAvailability,
      )
   }
}

public val search: Module = module { }

public val quickNavigation: Module = module { }
