package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.search.domain.SearchFulltext

/**
 * Builds SearchFulltextForCurrentStore from two scope-resolved parts: GetStoreIdForAvailability
 * from the delivery-selection domain and the plain SearchFulltext use case.
 */
internal object SearchFulltextForCurrentStoreFactory {

    fun createSearchFulltextForCurrentStore(scope: Scope, parameters: ParametersHolder): SearchFulltextForCurrentStore {
        // Both dependencies come from scope.get, so a SearchFulltext definition must be reachable,
        // or building this fails before ProductSearchViewModel can be created.
        return SearchFulltextForCurrentStore(
            getStoreIdForAvailability = scope.get<GetStoreIdForAvailability>(),
            searchFulltext = scope.get<SearchFulltext>(),
        )
    }
}
