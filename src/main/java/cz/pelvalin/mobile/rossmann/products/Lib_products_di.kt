/*
 * Declares an unscoped Koin module with product lookup use cases, and binds the lookup, product
 * and fulltext interfaces to concrete implementations.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.data.CategoriesRepository
import cz.pelvalin.mobile.rossmann.products.data.ProductsRepositoryImpl
import cz.pelvalin.mobile.rossmann.products.domain.GetCategories
import cz.pelvalin.mobile.rossmann.shopapi.impl.search.FulltextApiImpl
import api.FulltextApi
import org.koin.dsl.module
import app.product2.LookupRepository
import app.product2.ProductApi
import app.product2.ProductsByIdsUseCase
import app.product2.StoreCatalogSearchUseCase
import app.product2.SupplierLookupUseCase
import app.product2.WholeCatalogSearchUseCase

val productsLib = module {
    factory { ProductsByIdsUseCase(get()) }
    factory { SupplierLookupUseCase(get()) }
    factory { GetCategories(get()) }
    factory { WholeCatalogSearchUseCase(get()) }
    factory { StoreCatalogSearchUseCase(get()) }

    // A single keeps one instance for the whole Koin application, and it is registered under the
    // interface type, so it is injected by that type.
    single<LookupRepository> { ProductsRepositoryImpl(get()) }
    single<ProductApi> { CategoriesRepository(get()) }
    // As a factory, each request for FulltextApi creates a new FulltextApiImpl.
    factory<FulltextApi> { FulltextApiImpl(get()) }
}
