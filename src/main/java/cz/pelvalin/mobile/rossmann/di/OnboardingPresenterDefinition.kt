/*
 * Koin definition lambda that builds an UpdateSettingUseCase over the SettingsRepository resolved
 * from the scope, ignoring passed parameters.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository
import settings.UpdateSettingUseCase

val OnboardingPresenterDefinition: Scope.(ParametersHolder) -> UpdateSettingUseCase
    get() {
        return {
            UpdateSettingUseCase(get<SettingsRepository>())
        }
    }
