/*
 * Registers the store feature's dependencies with Koin in a module named store. Definitions inside
 * a fragment scope are resolved through that fragment's Koin scope. Factory entries build a new
 * instance on each request, while scoped entries keep one instance for the scope's lifetime.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation.StoreDetailFragment
import cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation.StoreDetailViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.GetListOfStores
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.GetStoresFirstPage
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.IsAnyStoreAvailable
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.MapStoreSearchResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveListOfStoresResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveSearchStoresResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.SearchStores
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.StoreSearchFragment
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.StoreSearchViewModel
import cz.pelvalin.mobile.rossmann.store.domain.GetGeoHash
import cz.pelvalin.mobile.rossmann.store.domain.GetStoreDetail
import data.loaders.DetailLoader
import data.loaders.ItemListRepository
import data.loaders.ItemRepository
import data.loaders.ListLoader
import org.koin.dsl.module
import app.storelist.StoreListPageLoader
import app.storelist.StoreResultSelector

val store = module {
    // Holds what the store search screen uses: its view model, use cases, loaders, selector and
    // mappers are all factories, so each is built anew on every injection.
    scope<StoreSearchFragment> {
        factory(definition = StoreSearchViewModelDefinition.definition)
        factory(definition = GetStoresFirstPageDefinition.definition)
        factory(definition = GetListOfStoresDefinition)
        factory(definition = SearchStoresDefinition)

        factory(definition = StoreListPageLoaderDefinition)

        factory(definition = ListLoaderDefinition)

        factory(definition = DetailLoaderDefinition)

        factory(definition = StoreResultSelectorDefinition)

        factory(definition = ObserveListOfStoresResultDefinition)
        factory(definition = ObserveSearchStoresResultDefinition.definition)

        factory(definition = MapStoreSearchResultDefinition.definition)
        factory(definition = IsAnyStoreAvailableDefinition.definition)

        // Both repositories are scoped, so every object resolved within one search fragment scope
        // that asks for them receives the same instance.
        scoped(definition = StoresRepositoryDefinition.definition)
        scoped(definition = StoresSearchRepositoryDefinition.definition)
    }

    scope<StoreDetailFragment> {
        factory(definition = StoreDetailViewModelDefinition)
        factory(definition = GetStoreDetailDefinition)

        // Registered again under this scope, so the detail fragment scope holds its own repository
        // instance, separate from the search scope's.
        scoped(definition = StoresRepositoryDefinition.definition)
    }

    // Declared at module level, outside both fragment scopes.
    factory(definition = GetGeoHashDefinition)
}
