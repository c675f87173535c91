/*
 * Implements the settings enabled flag by storing it as the onboarding-displayed value and reading
 * it back through shouldDisplayOnboarding.
 */
package storage.local

import settings.SettingsRepository

class StorageRepository(private val localStorage: LocalStorage) : SettingsRepository {

    override suspend fun setEnabled(flag: Boolean) {
        localStorage.setOnboardingDisplayed(flag)
    }

    override suspend fun isEnabled(): Boolean {
        return localStorage.shouldDisplayOnboarding()
    }
}
