package aiassistant

import androidx.lifecycle.ViewModel
import cz.pelvalin.flow.rossmann.assistant.GetAiAssistantUrl

/** The AI assistant's page: its address, with the session's token, from the remote config. */
class AiAssistantViewModel(private val getAiAssistantUrl: GetAiAssistantUrl) : ViewModel() {
    suspend fun getAssistantUrl(): String = getAiAssistantUrl()
}
