/*
 * Koin definition that builds a ProductFetchLocalUseCase on the scope's ProductLocalSource, which
 * it resolves with the category id and flag it was given.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.ProductLocalSource
import app.product2.ProductFetchLocalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object CachedPreviewRepositoryDefinition : Function2<Scope, ParametersHolder,
      ProductFetchLocalUseCase> {
   override operator fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
   ): ProductFetchLocalUseCase {
      val (categoryId: String, flag: Boolean) = parameters
      // The source is scoped, so these parameters take effect only if this call creates it; later
      // calls get the existing instance.
      val localSource: ProductLocalSource = scope.get { parametersOf(categoryId, flag) }
      return ProductFetchLocalUseCase(localSource)
   }
}
