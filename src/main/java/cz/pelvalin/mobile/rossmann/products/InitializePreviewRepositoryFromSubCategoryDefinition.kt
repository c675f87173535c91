package cz.pelvalin.mobile.rossmann.products

import app.product2.ProductLocalSource
import app.product2.ProductSource
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object InitializePreviewRepositoryFromSubCategoryDefinition : Function2<Scope,
      ParametersHolder, InitializePreviewRepositoryFromSubCategory> {
   override operator fun invoke(scope: Scope, parameters: ParametersHolder): InitializePreviewRepositoryFromSubCategory {
      val (categoryId: String, flag: Boolean) = parameters
      // The overview's source, reached through its scope when the pager was opened from it; none
      // for a pager of its own.
      val productSource: ProductSource? = scope.getOrNull { parametersOf(categoryId) }
      // The local source, by contrast, is the single shared instance of this scope.
      val localSource: ProductLocalSource = scope.get { parametersOf(categoryId, flag) }
      return InitializePreviewRepositoryFromSubCategory(productSource, localSource)
   }
}
