/*
 * Shows the negative feedback form, sends the typed text through NegativeFeedbackViewModel and
 * calls onFinished once sending succeeds. The screen collects the model's state: FAILURE replaces
 * the form with an error view whose action resends the last text, every other state shows the
 * form, and PROGESS also draws a full-screen progress indicator over it.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.apprating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenProgress
import cz.pelvalin.flow.rossmann.ui.components.topbar.TitleTopAppBar
import cz.pelvalin.mobile.rossmann.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun NegativeFeedbackScreen(
    onFinished: () -> Unit,
    model: NegativeFeedbackViewModel = koinViewModel(),
) {
    val state = model.state.collectAsState()
    // Derived so the effect below keys on a Boolean that changes only when SUCCESS is entered or
    // left, not on every state change.
    val finished = remember {
        derivedStateOf { state.value == NegativeFeedbackViewModel.State.SUCCESS }
    }

    when (state.value) {
        NegativeFeedbackViewModel.State.FAILURE -> ErrorView(null, message = stringResource(R.string.negative_feedback_error), onActionClick = model::resendFeedback, modifier = Modifier.fillMaxWidth())
        else -> {
            NegativeFeedbackView(onConfirm = model::sendFeedback)
        }
    }
    // Loading overlay is drawn on top of the form while the feedback is being sent
    if (state.value == NegativeFeedbackViewModel.State.PROGESS) {
        FullscreenProgress(null, null)
    }

    // Restarts whenever finished changes, so onFinished fires once per switch to true and does
    // nothing when the key turns false.
    LaunchedEffect(finished.value) {
        if (finished.value) {
            onFinished()
        }
    }
}

@Composable
fun NegativeFeedbackView(
    onConfirm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleTopAppBar(R.string.negative_feedback_title)
        NegativeFeedbackForm(onConfirm)
    }
}
