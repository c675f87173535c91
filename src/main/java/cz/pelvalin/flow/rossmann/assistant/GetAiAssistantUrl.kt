/*
 * Builds the assistant page address: reads the configured URL, appends the stored access token as
 * a query parameter and returns the result as a string.
 */
package cz.pelvalin.flow.rossmann.assistant

import config.RemoteConfigRepository as ConfigRepository
import android.net.Uri
import kotlinx.coroutines.flow.first
import aiassistant.assistantConfigKey
import storage.TokenStorage

class GetAiAssistantUrl(
    private val configRepository: ConfigRepository,
    private val tokenStorage: TokenStorage,
) {
    
    internal suspend operator fun invoke(): String {
        // first() suspends until the config flow emits, then takes that single value and stops
        // collecting.
        val url = configRepository.observe(assistantConfigKey()).first()
        // The stored token is passed to the assistant page as a query parameter
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("token", tokenStorage.getAccessToken())
            .build()
            .toString()
    }
}
