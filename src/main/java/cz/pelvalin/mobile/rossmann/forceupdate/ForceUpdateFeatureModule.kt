/*
 * Koin module for force update that registers its view model and two use cases. Because
 * `createdAtStart` is false, nothing is built when the module loads.
 */
package cz.pelvalin.mobile.rossmann.forceupdate

import cz.pelvalin.mobile.rossmann.forceupdate.domain.IsNewerAppVersionRequired
import cz.pelvalin.mobile.rossmann.forceupdate.presentation.ForceUpdateViewModel
import playstoredomain.GetPlaystoreLinkUseCase as PlaystoreLinkUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val featureForceUpdate = module(createdAtStart = false) {

    // ViewModel
    viewModelOf(::ForceUpdateViewModel)

    // Use cases
    factoryOf(::IsNewerAppVersionRequired)
    // The import alias makes this GetPlaystoreLinkUseCase, with a new instance on each injection.
    factoryOf(::PlaystoreLinkUseCase)
}
