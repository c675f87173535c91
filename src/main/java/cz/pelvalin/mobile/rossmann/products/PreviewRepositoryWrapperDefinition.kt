package cz.pelvalin.mobile.rossmann.products

import catalog.CategoryPreviewSource
import catalog.LoadMoreCategoryPreviews
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Produces a LoadMoreCategoryPreviews use case around the CategoryPreviewSource that the current
 * scope resolves for the given sub-category and root flag.
 */
internal class PreviewRepositoryWrapperDefinition : Function2<Scope, ParametersHolder, LoadMoreCategoryPreviews> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadMoreCategoryPreviews {
        // The parameters must arrive as a String followed by a Boolean.
        val (subCategory: String, isRoot: Boolean) = params
        val repo = scope.get<CategoryPreviewSource> { parametersOf(subCategory, isRoot) }
        return LoadMoreCategoryPreviews(repo)
    }
}
