/*
 * Shows a negative-feedback form and drives it from the view model's state flow. Submitting the
 * form calls sendFeedback. While the state is PROGESS, a fullscreen loader overlays the form.
 * FAILURE swaps the form for an error view whose retry calls resendFeedback, and SUCCESS triggers
 * onFinished through a keyed effect.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.apprating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.modularpage.presentation.apprating.NegativeFeedbackViewModel.State
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenLoading
import cz.pelvalin.flow.rossmann.ui.components.topbar.TitleTopAppBar

import org.koin.androidx.compose.koinViewModel

import res.Strings

//region [Common - Screen]

/** Survey entry screen wrapper - negative feedback part. */
@Composable
internal fun NegativeFeedbackScreen(
    onFinished: () -> Unit,
    viewModel: NegativeFeedbackViewModel = koinViewModel()
) {
    val state: State by viewModel.state.collectAsState()
    // derivedStateOf reduces the state to a boolean, so the effect below restarts only when
    // success flips, not on every change such as INIT to PROGESS.
    val finished: Boolean by remember {
        derivedStateOf { state == State.SUCCESS }
    }

    // In INIT, PROGESS and SUCCESS the form stays composed; only FAILURE replaces it.
    if (state != State.FAILURE) NegativeFeedbackView(onConfirm = viewModel::sendFeedback)
    else {
        // Retry resends the content stored by the last sendFeedback call.
        ErrorView(
            null,
            stringResource(Strings.negativeFeedbackError),
            viewModel::resendFeedback,
            Modifier.fillMaxWidth()
        )
    }

    // Emitted after the form, so the loader draws over it while the request runs.
    if (state == State.PROGESS) FullscreenLoading()

    // Keyed on finished, the effect first runs with false and reruns once it becomes true, calling
    // onFinished then.
    LaunchedEffect(finished) { if (finished) onFinished() }
}

//endregion [Common - Screen]

//region [Common]

/** Survey entry view for negative user feedback. */
@Composable
internal fun NegativeFeedbackView(onConfirm: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = CenterHorizontally
    ) {
        TitleTopAppBar(Strings.negativeFeedbackTitle)
        NegativeFeedbackForm(onConfirm = onConfirm)
    }
}

//endregion [Common]
