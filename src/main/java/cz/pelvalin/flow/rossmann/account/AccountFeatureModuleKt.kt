/*
 * Registers the account feature with Koin, building AccountViewModel from four injected
 * dependencies.
 */
package cz.pelvalin.flow.rossmann.account

import cz.pelvalin.flow.rossmann.account.presentation.AccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureAccount = module {
  viewModel { AccountViewModel(get(), get(), get(), get()) }
}
