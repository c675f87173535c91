package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.onboarding.presentation.OnboardingViewModel
import org.koin.core.module.Module
import settings.GetSettingUseCase
import settings.SettingsRepository
import settings.UpdateSettingUseCase
import storage.local.LocalStorage
import storage.local.StorageRepository
import cz.pelvalin.mobile.rossmann.onboarding.framework.OnboardingStorage

/**
 * Koin definitions of the onboarding feature.
 */
internal object OnboardingModuleInit : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // LocalStorage is a single, so every SettingsRepository shares one instance. The other
            // definitions are factories and are rebuilt on each lookup.
            single<LocalStorage> {
                OnboardingStorage(get())
            }
            factory<SettingsRepository> {
                StorageRepository(get())
            }
            factory {
                UpdateSettingUseCase(get())
            }
            factory {
                GetSettingUseCase(get())
            }
            factory {
                OnboardingViewModel(get())
            }
        }
    }
}
