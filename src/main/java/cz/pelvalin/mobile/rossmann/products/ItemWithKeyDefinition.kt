/*
 * Koin factory that builds a SelectedProductUseCase over a ProductSource, which is resolved with
 * the optional key from parameter 0.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.product2.ProductSource
import app.product2.SelectedProductUseCase

object ItemWithKeyDefinition : (Scope, ParametersHolder) -> SelectedProductUseCase {
    override fun invoke(factory: Scope, params: ParametersHolder): SelectedProductUseCase {
        val key: String? = params.elementAt(0, String::class)
        // The lookup uses no qualifier and passes the key, even when it is null, as parameter 0 of
        // the ProductSource definition.
        val productSource: ProductSource = factory.get(ProductSource::class, null) { parametersOf(key) }
        return SelectedProductUseCase(productSource)
    }
}
