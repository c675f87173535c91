/*
 * Holds the sending state of negative feedback and submits text through RatingSubmitter, tagged as
 * a negative rating. Each send sets PROGESS at once, then maps the submitter's Failure or Error to
 * FAILURE and Success to SUCCESS.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.apprating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.rating.RatingSubmitter
import app.util.AsyncResult
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NegativeFeedbackViewModel(
    private val sendFeedbackUseCase: RatingSubmitter
) : ViewModel() {

    enum class State {
        INIT,
        PROGESS,
        SUCCESS,
        FAILURE
    }

    private val internalState = MutableStateFlow(State.INIT)
    val state: StateFlow<State> = internalState
    /**
     * Text of the latest attempt, stored when the launched coroutine runs, so resendFeedback can
     * repeat it; empty until the first send.
     */
    private var lastContent = ""

    // Retries with the content of the last attempt
    fun resendFeedback() = sendFeedback(lastContent)

    fun sendFeedback(content: String) {
        internalState.value = State.PROGESS
        viewModelScope.launch {
            lastContent = content
            internalState.value = when (sendFeedbackUseCase(UserRatingResult.NEGATIVE, content)) {
                is AsyncResult.Failure -> State.FAILURE
                is AsyncResult.Error -> State.FAILURE
                is AsyncResult.Success -> State.SUCCESS
            }
        }
    }
}
