/*
 * Registers two Koin singletons: the store API, built on the shared HttpClient, and a
 * location-based SummaryLoader, built from the Android context.
 */
package cz.pelvalin.mobile.rossmann.store

import cz.pelvalin.mobile.rossmann.shopapi.impl.store.StoresApiImpl
import cz.pelvalin.mobile.rossmann.store.data.StoresDistanceControllerImpl
import data.loaders.SummaryLoader
import io.ktor.client.HttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import store2.StoreApi

val storesModule = module {
    single<StoreApi> { StoresApiImpl(get<HttpClient>()) }

    single<SummaryLoader> { StoresDistanceControllerImpl(androidContext()) }
}
