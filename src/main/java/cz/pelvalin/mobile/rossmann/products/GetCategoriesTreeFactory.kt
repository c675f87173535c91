package cz.pelvalin.mobile.rossmann.products

import categories.CategoryTreeRepository
import cz.pelvalin.mobile.rossmann.products.overview.domain.usecase.GetCategoriesTree
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a GetCategoriesTree use case. QuickNavigationModule registers it as a factory and the
 * repository as a single, so every instance built here shares one CategoryTreeRepository.
 */
internal object GetCategoriesTreeFactory {

    fun createGetCategoriesTree(scope: Scope, parameters: ParametersHolder): GetCategoriesTree {
        return GetCategoriesTree(repository = scope.get<CategoryTreeRepository>())
    }
}
