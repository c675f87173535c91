/*
 * Adds the quick-navigation definitions to a caller-supplied Koin module: a ViewModel, a
 * per-request GetCategoriesTree and one CategoryTreeRepository.
 */
package cz.pelvalin.mobile.rossmann.products

import categories.CategoryTreeRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object QuickNavigationModule {

    fun define(module: Module) {
          with(module) {
              viewModel {
                  QuickNavigationViewModelFactory.createQuickNavigationViewModel(this, it)
              }
              factory { GetCategoriesTreeFactory.createGetCategoriesTree(this, it) }
              // A single definition keeps one repository instance, so every GetCategoriesTree from
              // the factory above shares it.
              single<CategoryTreeRepository> {
                  CategoryTreeRepositoryFactory.createCategoryTreeRepository(this, it)
              }
          }
    }
}
