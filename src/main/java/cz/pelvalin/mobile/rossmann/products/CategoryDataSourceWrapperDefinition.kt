/*
 * Koin definition that wraps the scope's ProductSource in an ObserveSelectedProductUseCase and
 * hands on only the category id.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.ObserveSelectedProductUseCase
import app.product2.ProductSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object CategoryDataSourceWrapperDefinition : Function2<Scope, ParametersHolder,
      ObserveSelectedProductUseCase> {
   override operator fun invoke(scope: Scope, parameters: ParametersHolder): ObserveSelectedProductUseCase {
      // Only the first positional parameter is read here; any further parameters are ignored.
      val (categoryId: String) = parameters
      val productSource: ProductSource = scope.get { parametersOf(categoryId) }
      return ObserveSelectedProductUseCase(productSource)
   }
}
