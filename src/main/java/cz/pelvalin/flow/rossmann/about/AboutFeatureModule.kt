/*
 * Registers AppInfoViewModel with Koin and resolves its one constructor argument from the
 * container.
 */
package cz.pelvalin.flow.rossmann.about

import app.ids2.AppInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val aboutFeature = module {
    viewModel {
        AppInfoViewModel(get())
    }
}
