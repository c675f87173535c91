/*
 * Koin module that registers the filter parts as factories, so every resolution builds new
 * instances. FeatureFilter is put together from a data source, storage, cache and mapper that are
 * resolved separately.
 */
package cz.pelvalin.mobile.rossmann.products.filter

import le.FeatureFilter
import le.FilterCache
import le.FilterDataSource
import le.FilterMapper
import le.FilterStorage
import org.koin.dsl.module

val filterFeature = module {
    factory { FilterDataSource(get()) }
    factory { FilterMapper(get()) }
    factory { FilterStorage(get()) }
    factory { FilterCache(get()) }
    factory {
        val dataSource: FilterDataSource = get()
        val mapper: FilterMapper = get()
        val storage: FilterStorage = get()
        val cache: FilterCache = get()
        // The arguments go in storage, cache, mapper order, not the order they were resolved.
        FeatureFilter(dataSource, storage, cache, mapper)
    }
}
