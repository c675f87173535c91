/*
 * Adds a CategorySource factory to whichever Koin scope this is applied to, so every request
 * builds a new CategoryRepository.
 */
package cz.pelvalin.mobile.rossmann.products

import catalog.CategorySource
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import org.koin.dsl.ScopeDSL

internal class CategoryScopeDefinition : (ScopeDSL) -> Unit {
    override operator fun invoke(scope: ScopeDSL) {
        scope.run {
            // Callers pass one nullable String, and the second constructor argument is resolved
            // from this scope.
            factory<CategorySource> { (category: String?) ->
                // without a category id the root category is used
                CategoryRepository(
                    category ?: "X+ROOT",
                    get(),
                )
            }
        }
    }
}
