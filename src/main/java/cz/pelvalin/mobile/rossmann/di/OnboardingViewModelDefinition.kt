/*
 * Koin definition lambda that builds OnboardingViewModel from the UpdateSettingUseCase resolved
 * from the scope, ignoring any parameters passed in.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.onboarding.presentation.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.UpdateSettingUseCase

val OnboardingViewModelDefinition: Scope.(ParametersHolder) -> OnboardingViewModel
    get() {
        return {
            OnboardingViewModel(get<UpdateSettingUseCase>())
        }
    }
