/*
 * Declares two Koin modules that wire the product screens: category previews, the products
 * overview, the filter list and filter detail, plus quick navigation by category. Most bindings
 * live in scopes tied to a fragment type or to a named scope. Scoped instances last as long as
 * their scope, while factories are rebuilt on every lookup. Filter bindings take
 * FilterFragmentArgs as a Koin parameter, so each lookup must pass it through parametersOf, as the
 * filter view models do. Only GetStoreIdForAvailability and the quick navigation bindings sit
 * outside any scope.
 */
package cz.pelvalin.mobile.rossmann.products

import app.product2.CategoryItemsObserver
import app.product2.DefaultProductUseCase
import app.product2.ObserveProductsUseCase
import app.product2.ObserveSelectedProductUseCase
import app.product2.ProductFetchLocalUseCase
import app.product2.ProductFetchUseCase
import app.product2.ProductLocalSource
import app.product2.ProductSearchApi
import app.product2.SelectedProductUseCase
import cz.pelvalin.mobile.rossmann.products.data.CategoryTreeRepository
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterDetailFragment
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterDetailViewModel
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterFragment
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterViewModel
import cz.pelvalin.mobile.rossmann.products.overview.domain.usecase.GetCategoriesTree
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewFragment
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewViewModel
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewFragment
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewViewModel
import cz.pelvalin.mobile.rossmann.products.quicknavigation.QuickNavigationViewModel
import app.listing.FilterParamsReader
import app.listing.FilterParamsSaver
import app.listing.ItemFetcher
import app.listing.ItemsObserver
import app.listing.PageFetcher
import app.listing.ProductRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val products = module {

    // Named scope, opened by name rather than by fragment type; unlike the fragment scope below,
    // its ProductLocalSource is the ProductLocalSourceDelegate object, not a repository built per
    // scope.
    scope(named("STANDALONE_CATEGORY_PREVIEW")) {
        scoped<ProductLocalSource> { ProductLocalSourceDelegate }
        factory<ProductFetchLocalUseCase> {
            // Factory, so each lookup builds a new PreviewRepositoryImpl wrapped in the adapter,
            // an instance separate from the scoped ProductLocalSource.
            PreviewRepositoryItemsObserverAdapter(PreviewRepositoryImpl(get(), get()))
        }
        factory<InitializePreviewRepositoryFromSubCategory> { CategoryRepositoryFromSubCategory(get()) }
        factory<ObserveProductsUseCase> { LocalPreviewSource(get()) }
        factory<DefaultProductUseCase> { PreviewSourceDelegate(get()) }
        viewModel { CategoryPreviewViewModel(get(), get(), get()) }
    }

    scope<CategoryPreviewFragment> {
        // One PreviewRepositoryImpl per fragment scope; every ProductLocalSource lookup in that
        // scope shares it.
        scoped<ProductLocalSource> { PreviewRepositoryImpl(get(), get()) }
        factory<ProductFetchLocalUseCase> {
            PreviewRepositoryItemsObserverAdapter(PreviewRepositoryImpl(get(), get()))
        }
        factory<InitializePreviewRepositoryFromSubCategory> { CategoryRepositoryFromSubCategory(get()) }
        factory<ObserveProductsUseCase> { LocalPreviewSource(get()) }
        factory<DefaultProductUseCase> { PreviewSourceDelegate(get()) }
        viewModel { CategoryPreviewViewModel(get(), get(), get()) }
    }

    scope<ProductsOverviewFragment> {
        factory<ObserveSelectedProductUseCase> { CategoryDataSourceWrapper(get()) }
        // ItemWithKey backs two interfaces; since both are factories, each lookup of either gets
        // its own instance.
        factory<SelectedProductUseCase> { ItemWithKey(get()) }
        factory<ProductFetchUseCase> { ItemWithKey(get()) }
        // Scoped, so one category repository is shared within a single overview fragment scope.
        scoped<CategoryItemsObserver> { CategoryRepository(get(), get(), get()) }
        viewModel { ProductsOverviewViewModel(get(), get(), get(), get()) }
    }

    scope<FilterFragment> {
        // A missing search text becomes an empty string before it reaches PageFilterApi.
        factory<ItemsObserver> { (args: FilterFragmentArgs) ->
            val filterApi = PageFilterApi(ContentApi()) { args.searchText ?: run { "" } }
            PagedFilterRepository(
                Paginator(
                    filterApi
                )
            )
        }

        // Answers false whatever it is given.
        factory<ItemFetcher> { (args: FilterFragmentArgs) -> ItemFetcher { false } }
        factory<FilterParamsSaver> { (args: FilterFragmentArgs) ->
            val savedItems = mutableListOf<FilterParameter>()
            FilterParamsSaver { savedItems.addAll(it) }
        }
        // Returns a new empty list on every call.
        factory<FilterParamsReader> { (args: FilterFragmentArgs) -> FilterParamsReader { listOf() } }
        factory<PageFetcher> { (args: FilterFragmentArgs) -> PageFetcher { fetchSet, page, _ ->
            val code = args.code
            // CategoryFilterApi receives the inverse of fetchSet.
            val categoryFilterApi = CategoryFilterApi (code) { fetchSet.not() }
            val filters = args.parameters.parameters
            // Builds the request for the given page number, then replaces its filters with those
            // carried in the fragment args, so the args' filters override whatever createPage put
            // there.
            categoryFilterApi.getPage(categoryFilterApi.createPage(page).copy(filters = filters))
        } }
        factory<GetFilterDetail> { (args: FilterFragmentArgs) ->
            val code = args.code
            // Key is the code prefixed with FACETID; for example, code 42 gives FACETID42.
            GetFilterDetail("FACETID${code}")
        }
        // Scoped with parameters: the args of the first lookup build the repository, and later
        // lookups in the same scope get that instance whatever args they pass.
        scoped<ProductRepository> { (args: FilterFragmentArgs) ->
            InAppFilterRepository(
                args.code,
                Paginator(),
                ProductAvailabilityRequestGenerator(get(), get())
            )
        }
        viewModel { (args: FilterFragmentArgs) ->
            val itemsObserver = get<ItemsObserver> { parametersOf(args) }
            val itemFetcher = get<ItemFetcher> { parametersOf(args) }
            val saver = get<FilterParamsSaver> { parametersOf(args) }
            val reader = get<FilterParamsReader> { parametersOf(args) }
            FilterViewModel(
                itemsObserver, get(), itemFetcher, saver, reader
            )
        }
    }

    scope<FilterDetailFragment> {
        // Callers must pass the filter name and the args, in this order.
        viewModel { (filterName: String, params: FilterFragmentArgs) ->
            val parameters = params.parameters.parameters
            // A fresh saver from the factory, so its list is separate from the one
            // FilterViewModel's saver fills.
            val saver = get<FilterParamsSaver> { parametersOf(params) }
            val detail = get<GetFilterDetail> { parametersOf(params) }
            FilterDetailViewModel(filterName, parameters, saver, detail)
        }
    }

    // Registered in the root scope, shared by all screens
    factory<GetStoreIdForAvailability> {
        GetStoreIdForAvailability(get())
    }
}

val quickNavigation = module {
    // The category id is supplied as a parameter when the view model is looked up.
    viewModel { (categoryId: String) ->
        QuickNavigationViewModel(categoryId, get())
    }
    factory<GetCategoriesTree> {
        GetCategoriesTree(get(), get())
    }
    // Single, so one CategoryTreeRepository serves every ProductSearchApi lookup in the Koin
    // application.
    single<ProductSearchApi> {
        CategoryTreeRepository(get())
    }
}
