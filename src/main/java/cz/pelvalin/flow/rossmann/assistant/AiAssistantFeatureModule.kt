/*
 * Registers with Koin the assistant view model, and a GetAiAssistantUrl built anew on each
 * request.
 */
package cz.pelvalin.flow.rossmann.assistant

import aiassistant.AiAssistantViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureAiAssistant = module {
    viewModel {
        AiAssistantViewModel(get())
    }
    factory { GetAiAssistantUrl(get(), get()) }
}
