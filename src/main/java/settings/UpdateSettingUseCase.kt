/*
 * Writes the boolean setting, passing it to the repository unchanged.
 */
package settings

class UpdateSettingUseCase(private val repository: SettingsRepository) {
    suspend fun execute(enabled: Boolean) {
        repository.setEnabled(enabled)
    }
}
