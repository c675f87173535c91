/*
 * Renders FullscreenLoading with the localized landing-page loading message, passing the caller's
 * modifier through unchanged.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenLoading
import resources.Strings

@Composable
fun LandingPageLoadingContent(
    modifier: Modifier = Modifier
) {
    FullscreenLoading(
        modifier = modifier,
        message = stringResource(Strings.landingPageLoading)
    )
}
