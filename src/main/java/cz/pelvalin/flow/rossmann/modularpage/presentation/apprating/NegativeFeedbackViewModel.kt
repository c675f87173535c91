package cz.pelvalin.flow.rossmann.modularpage.presentation.apprating

import usecase.SendFeedbackUseCase

import cz.pelvalin.flow.rossmann.modularpage.model.UserRatingResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import result.Result

/** ViewModel for application rating survey. Handles UI state for the process. */
internal class NegativeFeedbackViewModel(
    private val sendFeedbackUseCase: SendFeedbackUseCase
) : ViewModel() {

    //region [State]

    /** Defines state for the rating survey UI. */
    internal enum class State {
        INIT, PROGESS, SUCCESS, FAILURE
    }

    /** Application rating state. */
    private val mutableState = MutableStateFlow(State.INIT)

    /** Application rating state as state flow. */
    internal val state: StateFlow<State> = mutableState

    //endregion [State]

    private var content: String = ""

    /** Resend negative feedback. */
    fun resendFeedback() = sendFeedback(content)

    /** Send negative feedback. */
    fun sendFeedback(content: String) {
        // Set before launching so the loading state appears at once, before the coroutine starts.
        mutableState.value = State.PROGESS
        viewModelScope.launch {
            // Kept so resendFeedback can retry with the same text after FAILURE. It is an empty
            // string until the first send.
            this@NegativeFeedbackViewModel.content = content
            // Both Error and Exception lead to FAILURE, which offers retry.
            mutableState.value = when (sendFeedbackUseCase.send(UserRatingResult.NEGATIVE, content)) {
                is Result.Error -> State.FAILURE
                is Result.Exception -> State.FAILURE
                is Result.Success -> State.SUCCESS
            }
        }
    }
}
