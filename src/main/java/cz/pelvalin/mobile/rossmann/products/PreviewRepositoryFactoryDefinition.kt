/*
 * Resolves the scope's CategoryPreviewSource for a sub-category and root flag, then wraps it in a
 * GetCategoryPreviews use case.
 */
package cz.pelvalin.mobile.rossmann.products

import catalog.CategoryPreviewSource
import catalog.GetCategoryPreviews
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class PreviewRepositoryFactoryDefinition : Function2<Scope, ParametersHolder, GetCategoryPreviews> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCategoryPreviews {
        // Expects a String and then a Boolean, read positionally.
        val (subCategory: String, isRoot: Boolean) = params
        // Both values are passed on unchanged, in the same order.
        val repository = scope.get<CategoryPreviewSource>(parameters = { parametersOf(subCategory, isRoot) })
        return GetCategoryPreviews(repository)
    }
}
