/*
 * Builds a new CategoryTreeRepository on each call, taking nothing from the Koin scope;
 * QuickNavigationModule registers it as a single, so Koin calls this once.
 */
package cz.pelvalin.mobile.rossmann.products

import categories.CategoryTreeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryTreeRepositoryFactory {

    fun createCategoryTreeRepository(scope: Scope, parameters: ParametersHolder): CategoryTreeRepository {
        return CategoryTreeRepository()
    }
}
