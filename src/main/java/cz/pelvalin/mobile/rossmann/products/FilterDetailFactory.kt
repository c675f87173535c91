/*
 * Builds a GetFilterDetail from a scope and the FilterFragmentArgs passed as the first injection
 * parameter. The same args are forwarded when resolving both the interactor and the repository, so
 * both are created for the same filter screen before being handed to the use case.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import filter.FilterDetailRepository
import filter.FilterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

private class FilterDetailFactory : (Scope, ParametersHolder) -> GetFilterDetail {

    companion object {

        /**
         * One shared instance serves every resolution, since invoke keeps no state between calls.
         */
        val instance = FilterDetailFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): GetFilterDetail {
        val args = params.elementAt<FilterFragmentArgs>(0, FilterFragmentArgs::class)
        val filterInteractor = scope.get<FilterInteractor> { parametersOf(args) }
        val filterDetailRepository = scope.get<FilterDetailRepository> {
            parametersOf(args)
        }
        return GetFilterDetail(
            filterInteractor,
            filterDetailRepository
        )
    }
}
