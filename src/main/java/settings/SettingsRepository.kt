/*
 * Suspending read and write of a single boolean setting.
 */
package settings

interface SettingsRepository {
    suspend fun setEnabled(enabled: Boolean)
    suspend fun isEnabled(): Boolean
}
