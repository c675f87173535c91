package cz.pelvalin.flow.rossmann.offline

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Offline feature module - registers the offline ViewModel
 */
val featureOffline = module {
    // Both constructor arguments are resolved by type from the Koin graph.
    viewModel { OfflineViewModel(get(), get()) }
}
