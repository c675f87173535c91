/*
 * Shows a full-size error view with a localized title, message and try-again label, and no icon.
 * Tapping the action calls onTryAgain, so the retry itself is left to the caller.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.mobile.rossmann.R

@Composable
@Suppress("FunctionNaming")
internal fun ProductDetailErrorContent(
    onTryAgain: () -> Unit,
    modifier: Modifier = Modifier
) {
    ErrorView(
        modifier = modifier.fillMaxSize(),
        title = stringResource(R.string.error_title),
        message = stringResource(R.string.error_message),
        action = stringResource(R.string.try_again),
        onActionClick = onTryAgain,
        icon = null
    )
}
