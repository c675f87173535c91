@file:JvmName("DIKt")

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

/**
 * Each factory builds a new instance on every lookup, while scoped keeps one instance per fragment
 * scope, shared by everything resolved from that scope.
 */
val store = module {
    scope<StoreSearchFragment> {
        factory { StoreSearchViewModel() }
        factory { GetStoresFirstPage() }
        factory { GetListOfStores() }
        factory { SearchStores() }

        factory { StoreListPageLoader() }

        factory { ListLoader() }

        factory { DetailLoader() }

        factory { StoreResultSelector() }

        factory { ObserveListOfStoresResult() }
        factory { ObserveSearchStoresResult() }

        factory { MapStoreSearchResult() }
        factory { IsAnyStoreAvailable() }

        // Both repositories live as long as the search fragment's scope, so the loaders and use
        // cases there share one copy.
        scoped { ItemRepository() }
        scoped { ItemListRepository() }
    }

    scope<StoreDetailFragment> {
        factory { StoreDetailViewModel() }
        factory { GetStoreDetail() }

        // This is a separate ItemRepository instance, kept per detail fragment scope and not
        // shared with the search scope.
        scoped { ItemRepository() }
    }

    // Declared outside any scope, so it can be resolved from anywhere.
    factory { GetGeoHash() }
}
