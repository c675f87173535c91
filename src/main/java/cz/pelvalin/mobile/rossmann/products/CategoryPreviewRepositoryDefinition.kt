/*
 * Koin definition that creates a CategoryPreviewRepository from the category id and flag, takes
 * its other dependency from the scope and gives it Dispatchers.IO.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.ProductLocalSource
import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.products.data.CategoryPreviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryPreviewRepositoryDefinition : Function2<Scope, ParametersHolder, ProductLocalSource> {
   override operator fun invoke(scope: Scope, parameters: ParametersHolder): ProductLocalSource {
      // Order matters: the id comes first, then the flag.
      val (categoryId: String, flag: Boolean) = parameters
      return CategoryPreviewRepository(categoryId, flag, scope.get(), Dispatchers.IO)
   }
}
