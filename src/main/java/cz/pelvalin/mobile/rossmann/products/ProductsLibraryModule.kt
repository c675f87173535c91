/*
 * Registers the products library in Koin at app level, outside any scope. Use cases are rebuilt
 * per request, while repositories are single, app-wide instances bound to their domain interfaces.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.data.CategoriesRepository
import cz.pelvalin.mobile.rossmann.products.data.ProductsRepositoryImpl
import cz.pelvalin.mobile.rossmann.products.domain.GetCategories
import cz.pelvalin.mobile.rossmann.shopapi.impl.search.FulltextApiImpl
import productsdomain.CategoriesRepositoryContract
import productsdomain.CategoriesUseCase
import productsdomain.CategoryTreeUseCase
import productsdomain.ProductsQueryUseCase
import productsdomain.ProductsRepository
import productsdomain.ProductsUseCase
import org.koin.dsl.module
import fulltextapi.FulltextApi

/**
 * Koin definitions for the products feature (library).
 */
val libProducts = module {
    factory { ProductsUseCase(get()) }
    factory { ProductsQueryUseCase(get()) }
    factory { GetCategories(get()) }
    factory { CategoriesUseCase(get()) }
    factory { CategoryTreeUseCase(get()) }

    // The explicit type makes get<ProductsRepository>() resolve, and single keeps one instance for
    // the app.
    single<ProductsRepository> { ProductsRepositoryImpl(get()) }
    single<CategoriesRepositoryContract> { CategoriesRepository(get()) }

    // Bound to the FulltextApi interface, and a new implementation is built on each resolution.
    factory<FulltextApi> { FulltextApiImpl(get()) }
}
