/*
 * Builds an InitializePreviewRepositoryFromSubCategory from a category source and a preview source
 * that are both resolved from the current Koin scope for the same sub-category.
 */
package cz.pelvalin.mobile.rossmann.products

import catalog.CategoryPreviewSource
import catalog.CategorySource
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class InitializePreviewRepositoryDefinition : (Scope, ParametersHolder) -> InitializePreviewRepositoryFromSubCategory {
    override fun invoke(scope: Scope, params: ParametersHolder): InitializePreviewRepositoryFromSubCategory {
        // Parameters are read by position, so callers must supply a String and then a Boolean in
        // that order.
        val (subCategory: String, isRoot: Boolean) = params
        // Only the preview source also receives the root flag.
        return InitializePreviewRepositoryFromSubCategory(
            scope.get<CategorySource> { parametersOf(subCategory) },
            scope.get<CategoryPreviewSource> { parametersOf(subCategory, isRoot) },
        )
    }
}
