/*
 * Builds a CategoryDataSourceA: the object forwards its (Scope, ParametersHolder) call to the
 * private creator, which wraps a CategoryRepositoryPort resolved from that scope.
 */
package cz.pelvalin.mobile.rossmann.products

import categorydata.CategoryDataSourceA
import categorydata.CategoryRepositoryPort
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
object CategoryDataSourceAFactory : Function2<Scope, ParametersHolder, CategoryDataSourceA> by
::createCategoryDataSourceA

private fun createCategoryDataSourceA(scope: Scope, parameters: ParametersHolder): CategoryDataSourceA {
    // The first parameter is the category id; it may be null and is passed on as is to the
    // repository lookup.
    val (categoryId: String?) = parameters
    return CategoryDataSourceA(
        scope.get<CategoryRepositoryPort> { parametersOf(categoryId) }
    )
}
