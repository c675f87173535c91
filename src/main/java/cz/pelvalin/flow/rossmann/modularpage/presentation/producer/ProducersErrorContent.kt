/*
 * Shows the producers error state as a full-size error view with localized title, message and
 * button text. Pressing the button only calls onTryAgain, so the caller decides how to retry.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R

@Composable
fun ProducersErrorContent(
    onTryAgain: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize is chained after the caller's modifier.
    ErrorView(
        title = stringResource(R.string.producers_error_title),
        message = stringResource(R.string.producers_error_description),
        onActionClick = onTryAgain,
        modifier = modifier
            .fillMaxSize(),
        buttonText = stringResource(R.string.producers_error_try_again),
    )
}
