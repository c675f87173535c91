/*
 * Koin definition lambda that backs SettingsRepository with a StorageRepository over the
 * LocalStorage resolved from the scope, ignoring passed parameters.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository
import storage.local.LocalStorage
import storage.local.StorageRepository

val OnboardingRepositoryDefinition: Scope.(ParametersHolder) -> SettingsRepository
    get() {
        return {
            StorageRepository(get<LocalStorage>())
        }
    }
