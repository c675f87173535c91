/*
 * Shows an error view with a localized title, description and retry label, and passes the retry
 * tap straight to the caller's onTryAgain.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import resources.Strings

@Composable
fun LandingPageErrorContent(
    onTryAgain: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(Strings.landingPageErrorTitle)
    val description = stringResource(Strings.landingPageErrorDescription)
    val tryAgainText = stringResource(Strings.tryAgain)

    // barrierText is passed as null, and fillMaxSize is appended after any modifier the caller
    // supplies.
    ErrorView(
        title = title,
        description = description,
        onTryAgain = onTryAgain,
        modifier = modifier.fillMaxSize(),
        tryAgainText = tryAgainText,
        barrierText = null
    )
}
