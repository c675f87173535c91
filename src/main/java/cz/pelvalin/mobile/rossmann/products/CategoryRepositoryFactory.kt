/*
 * Builds the CategoryRepository behind CategoryRepositoryPort from an optional category id and the
 * CategoryDataApi resolved from the scope.
 */
package cz.pelvalin.mobile.rossmann.products

import categoryapi.CategoryDataApi
import categorydata.CategoryRepositoryPort
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
object CategoryRepositoryFactory : Function2<Scope, ParametersHolder, CategoryRepositoryPort> by
::createCategoryRepository

private fun createCategoryRepository(scope: Scope, parameters: ParametersHolder): CategoryRepositoryPort {
    // For example, a null id yields a repository for "X+ROOT", while an id of "42" is passed
    // through unchanged.
    val (categoryId: String?) = parameters
    // Without a category id the repository starts at the root category
    return CategoryRepository(
        categoryId ?: "X+ROOT",
        scope.get<CategoryDataApi>()
    )
}
