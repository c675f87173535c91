/*
 * Koin module building the offline view model, resolving both dependencies with get().
 */
package cz.pelvalin.flow.rossmann.offline

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val offlineFeature = module {

  viewModel {
    OfflineViewModel(
      getCustomerCard = get(),
      observeNetworkState = get()
    )
  }
}
