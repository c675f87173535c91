/*
 * Records whether onboarding has been shown, as one Boolean in a Preferences DataStore file named
 * "onboarding". The check reads the first snapshot of that store and negates the flag, and the
 * setter writes it. On first access, a migration copies the flag from a legacy store if the new
 * store lacks it, then clears the legacy store.
 */
package cz.pelvalin.mobile.rossmann.onboarding.framework

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import club.calveto.DISPLAYED_KEY
import storage.local.LocalStorage

class OnboardingStorage(
    private val context: Context,
): LocalStorage {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "onboarding",
        corruptionHandler = ReplaceFileCorruptionHandler {
            // An unreadable file is replaced with the flag set to true, so onboarding is skipped
            // after corruption.
            preferencesOf(
                DISPLAYED_KEY to true
            )
        },
        produceMigrations = { context ->
            listOf(
                LongKeysLegacyDataStoreMigration(context)
            )
        },
    )

    /**
     * A missing key reads as false, so a fresh install shows onboarding.
     */
    private suspend fun hasBeenOnboardingDisplayed() = context.dataStore.data.first()[DISPLAYED_KEY] ?: false

    override suspend fun setOnboardingDisplayed(value: Boolean) {
        context.dataStore.updateData {
            // Copying into mutable preferences keeps any other keys in the store.
            it.toMutablePreferences().apply {
                this[DISPLAYED_KEY] = value
            }
        }
    }

    override suspend fun shouldDisplayOnboarding() = !hasBeenOnboardingDisplayed()

    // Moves the displayed flag over from the legacy preferences store.
    private class LongKeysLegacyDataStoreMigration(
        private val context: Context,
    ): DataMigration<Preferences> {

        val Context.legacy: DataStore<Preferences> by preferencesDataStore(
            name = "OnboardingStoragePreferences",
        )

        private val onboardingDisplayedKey = booleanPreferencesKey("Onboarding Displayed")

        // DataStore calls this after the migrated data has been written, so the legacy values are
        // no longer needed.
        override suspend fun cleanUp() {
            context.legacy.edit {
                it.clear()
            }
        }

        // Once migrate has written the key, later opens skip this migration.
        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            return !currentData.contains(
                key = DISPLAYED_KEY
            )
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData.toMutablePreferences().apply {
                // If the legacy store never held the flag, false is written and onboarding will
                // show.
                val legacyData = context.legacy.data.first()[onboardingDisplayedKey] ?: false
                this[DISPLAYED_KEY] = legacyData
            }.toPreferences()
        }

    }

}
