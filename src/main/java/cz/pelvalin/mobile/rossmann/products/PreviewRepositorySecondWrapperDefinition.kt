/*
 * Registered as a Koin factory, this wraps the scope's CategoryPreviewSource, resolved for the
 * caller's sub-category and root flag, in a RefreshCategoryPreviews use case.
 */
package cz.pelvalin.mobile.rossmann.products

import catalog.CategoryPreviewSource
import catalog.RefreshCategoryPreviews
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class PreviewRepositorySecondWrapperDefinition : Function2<Scope, ParametersHolder, RefreshCategoryPreviews> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshCategoryPreviews {
        // The parameter order is String, then Boolean.
        val (subCategory: String, isRoot: Boolean) = params
        val repo = scope.get<CategoryPreviewSource> { parametersOf(subCategory, isRoot) }
        return RefreshCategoryPreviews(repo)
    }
}
