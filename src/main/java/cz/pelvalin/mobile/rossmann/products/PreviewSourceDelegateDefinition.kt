/*
 * Koin definition that builds a DefaultProductUseCase over the same scoped ProductLocalSource that
 * the other preview use cases share.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.DefaultProductUseCase
import app.product2.ProductLocalSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object PreviewSourceDelegateDefinition : Function2<Scope, ParametersHolder,
      DefaultProductUseCase> {
   override operator fun invoke(scope: Scope, parameters: ParametersHolder): DefaultProductUseCase {
      val (categoryId: String, flag: Boolean) = parameters
      // The parameters go in the order the source expects, category id then flag, and they matter
      // only when this call first creates the source.
      val localSource: ProductLocalSource = scope.get { parametersOf(categoryId, flag) }
      return DefaultProductUseCase(localSource)
   }
}
