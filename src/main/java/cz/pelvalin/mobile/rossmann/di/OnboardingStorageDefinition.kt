/*
 * Koin definition lambda that provides LocalStorage as an OnboardingStorage built on the Android
 * context, so Koin must be started with androidContext set.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.onboarding.framework.OnboardingStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.local.LocalStorage

val OnboardingStorageDefinition: Scope.(ParametersHolder) -> LocalStorage
    get() {
        return {
            OnboardingStorage(androidContext())
        }
    }
