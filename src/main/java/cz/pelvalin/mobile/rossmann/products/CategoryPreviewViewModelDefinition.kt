package cz.pelvalin.mobile.rossmann.products

import app.product2.DefaultProductUseCase
import app.product2.ObserveProductsUseCase
import app.product2.ProductFetchLocalUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewViewModel
import filter.FilterParameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object CategoryPreviewViewModelDefinition : Function2<Scope, ParametersHolder,
      CategoryPreviewViewModel> {
   override operator fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
   ): CategoryPreviewViewModel {
      // Five positional parameters: categoryId, isDirectProducts, productId, productErpId,
      // filterParameters, in that order. Only the first two are passed on to dependencies; the rest
      // go straight to the view model.
      val (categoryId: String, isDirectProducts: Boolean, productId: String, productErpId: String, filterParameters: FilterParameters) =
         parameters
      // Every preview use case gets the same categoryId and isDirectProducts, and all of them end
      // up on the scope's single local source.
      val observeProducts: ObserveProductsUseCase = scope.get { parametersOf(categoryId, isDirectProducts) }
      // Cart and delivery use cases take no parameters, so they do not depend on the category.
      val observePhysicalCartItems: ObservePhysicalCartItems = scope.get()
      val addItemToCart: AddItemToCart = scope.get()
      val updateProductQuantity: UpdateProductQuantity = scope.get()
      val observeSelectedDelivery: ObserveSelectedDelivery = scope.get()
      val initializeFromSubCategory: InitializePreviewRepositoryFromSubCategory =
         scope.get { parametersOf(categoryId, isDirectProducts) }
      val defaultProduct: DefaultProductUseCase = scope.get { parametersOf(categoryId, isDirectProducts) }
      val supplierLookup: ProductFetchLocalUseCase = scope.get { parametersOf(categoryId, isDirectProducts) }
      return CategoryPreviewViewModel(
         productId,
         productErpId,
         filterParameters,
         addItemToCart,
         updateProductQuantity,
         defaultProduct,
         supplierLookup,
         observeProducts,
         observePhysicalCartItems,
         observeSelectedDelivery,
         initializeFromSubCategory,
      )
   }
}
