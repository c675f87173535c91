package cz.pelvalin.mobile.rossmann.products

import app.product2.ObserveSelectedProductUseCase
import app.product2.ProductFetchUseCase
import app.product2.ProductSearchApi
import app.product2.ProductSource
import app.product2.SelectedProductUseCase
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import cz.pelvalin.mobile.rossmann.products.data.CategoryTreeRepository
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.overview.domain.usecase.GetCategoriesTree
import cz.pelvalin.mobile.rossmann.products.quicknavigation.QuickNavigationViewModel
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterDetailFragment
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterDetailViewModel
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterFragment
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterViewModel
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewFragment
import api.FulltextApi
import app.repository.CatalogRepository
import app.repository.SyncRepository
import app.search.domain.ClearSearchHistory
import app.search.domain.GetCategories2
import app.search.domain.GetProducers
import app.search.domain.GetProducts
import app.search.domain.GetSearchHistory
import app.search.domain.ObserveFulltextResults
import app.search.domain.ObserveSearchHistory
import app.search.domain.SaveSearchTerm
import app.search.domain.SearchFulltext
import cz.pelvalin.mobile.rossmann.products.search.data.FulltextSearchRepository
import cz.pelvalin.mobile.rossmann.products.search.data.SearchHistoryRepository
import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductSearchViewModel
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductsSearchFragment
import cz.pelvalin.mobile.rossmann.shopapi.impl.search.FulltextApiImpl
import kotlinx.coroutines.Dispatchers
import app.product2.SupplierLookupUseCase
import app.product2.LookupRepository
import app.product2.ProductsByIdsUseCase
import cz.pelvalin.mobile.rossmann.products.data.ProductsRepositoryImpl
import cz.pelvalin.mobile.rossmann.products.detail.presentation.ProductDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import category.LoadNextCategoryPage
import category.ObserveProductCategory
import category.ProductCategoryPages
import category.RefreshProductCategory
import cz.pelvalin.mobile.rossmann.products.category.presentation.ProductCategoryViewModel
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewFragment

/**
 * Screens of the catalog, each in the Koin scope of its fragment (ScopedFragment). A scope keeps
 * one data source, shared by the use cases and the view model resolved in it.
 */
public val products: Module = module {
   scope<ProductsOverviewFragment> {
      // The first resolution's category id fixes the scope's repository.
      scoped<ProductSource> { params ->
         // Falls back to the root category when no id is given (a null parameter is not kept)
         CategoryRepository(params.getOrNull<String>() ?: "X+ROOT", get())
      }
      // The category id reaches the repository only when handed on (a nested get() gets no parameters).
      factory { params -> ObserveSelectedProductUseCase(get { params }) }
      factory { params -> SelectedProductUseCase(get { params }) }
      factory { params -> ProductFetchUseCase(get { params }) }
      viewModel(definition = ProductsOverviewViewModelDefinition)
   }
   // The preview pager: one preview source per pager, shared by its use cases and view model; the overview's
   // source is reached through the overview's scope, which the pager links when opened from it.
   scope<CategoryPreviewFragment> {
      scoped(definition = CategoryPreviewRepositoryDefinition)
      factory(definition = LocalPreviewSourceDefinition)
      factory(definition = PreviewSourceDelegateDefinition)
      factory(definition = CachedPreviewRepositoryDefinition)
      factory(definition = InitializePreviewRepositoryFromSubCategoryDefinition)
      viewModel(definition = CategoryPreviewViewModelDefinition)
   }
   // The category grid: the pages of its category (the root when no id is given), opened with these filters.
   viewModel { params ->
      val pages = ProductCategoryPages(params.getOrNull<String>() ?: ProductCategoryPages.ROOT, get())
      ProductCategoryViewModel(
         (params.getOrNull<FilterParametersArg>() ?: FilterParametersArg()).toFilterGroup(), get(), get(),
         ObserveProductCategory(pages), LoadNextCategoryPage(pages), RefreshProductCategory(pages), get(), get(), get(),
      )
   }
   // The detail (page and sheet) of the product with this erp id, with the saved state of its screen.
   viewModel { (erpId: String) ->
      ProductDetailViewModel(get(), erpId, get(), get(), get(), get(), get(), get())
   }
   // The products library's lookups (its module, productsLib, is a copy that stays out): detail and products by ids.
   single<LookupRepository> { ProductsRepositoryImpl(get()) }
   factory { SupplierLookupUseCase(get()) }
   factory { ProductsByIdsUseCase(get()) }
   scope<FilterFragment> {
      // One repository per filter sheet; the detail screen reaches it through its linked scope.
      scoped(definition = FilterRepositoryDefinition)
      factory(definition = FilterItemFromArgsDefinition)
      factory(definition = FilterItemFromArgsBDefinition)
      factory(definition = FilterItemFromArgsCDefinition)
      factory(definition = FilterItemFromArgsDDefinition)
      factory(definition = FilterItemFromArgsAltDefinition)
      factory(definition = FilterDetailDefinition)
      viewModel { (args: FilterFragmentArgs) ->
         FilterViewModel(
            get { parametersOf(args) },
            get(),
            get { parametersOf(args) },
            get { parametersOf(args) },
            get { parametersOf(args) },
         )
      }
   }
   scope<FilterDetailFragment> {
      // Filter name first, then the arguments, as the fragment passes them.
      viewModel { (filterName: String, args: FilterFragmentArgs) ->
         FilterDetailViewModel(
            filterName,
            args.filterParamsArg.toFilterGroup(),
            get { parametersOf(args) },
            get { parametersOf(args) },
         )
      }
   }
}

public val search: Module = module {
   factory<FulltextApi> { FulltextApiImpl(get()) }
   scope<ProductsSearchFragment> {
      // One result and one history repository per search screen, shared by its use cases.
      scoped<CatalogRepository> { FulltextSearchRepository(get(), Dispatchers.IO) }
      scoped<SyncRepository> { SearchHistoryRepository(get(), Dispatchers.IO) }
      factory { SearchFulltextForCurrentStore(get(), SearchFulltext(get())) }
      viewModel {
         ProductSearchViewModel(
            get(), GetProducts(get()), GetProducers(get()), GetCategories2(get()), get(), get(), get(),
            GetSearchHistory(get()), SaveSearchTerm(get()), ClearSearchHistory(get()),
            ObserveSearchHistory(get()), ObserveFulltextResults(get()), get(), get(),
         )
      }
   }
}

public val quickNavigation: Module = module {
   viewModel { params -> QuickNavigationViewModel(params.getOrNull<String>(), get()) }
   factory { GetCategoriesTree(get(), get()) }
   factory { GetStoreIdForAvailability(get()) }
   single<ProductSearchApi> { CategoryTreeRepository(get()) }
}
