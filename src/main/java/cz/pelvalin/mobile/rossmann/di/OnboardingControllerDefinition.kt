/*
 * Koin definition lambda that builds a GetSettingUseCase over the SettingsRepository resolved from
 * the scope, ignoring passed parameters.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.GetSettingUseCase
import settings.SettingsRepository

val OnboardingControllerDefinition: Scope.(ParametersHolder) -> GetSettingUseCase
    get() {
        return {
            GetSettingUseCase(get<SettingsRepository>())
        }
    }
