/*
 * Reads the boolean setting by delegating straight to the repository.
 */
package settings

class GetSettingUseCase(private val repository: SettingsRepository) {
    suspend fun execute(): Boolean = repository.isEnabled()
}
