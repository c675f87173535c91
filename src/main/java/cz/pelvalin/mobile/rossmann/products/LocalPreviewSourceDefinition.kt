/*
 * Koin definition that builds an ObserveProductsUseCase over the scope's ProductLocalSource and
 * passes on the category id and flag it was resolved with.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.ObserveProductsUseCase
import app.product2.ProductLocalSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object LocalPreviewSourceDefinition : Function2<Scope, ParametersHolder,
      ObserveProductsUseCase> {
   override operator fun invoke(scope: Scope, parameters: ParametersHolder): ObserveProductsUseCase {
      val (categoryId: String, flag: Boolean) = parameters
      // Both values are forwarded because the source's definition destructures the same two, in
      // the same order.
      val localSource: ProductLocalSource = scope.get { parametersOf(categoryId, flag) }
      return ObserveProductsUseCase(localSource)
   }
}
