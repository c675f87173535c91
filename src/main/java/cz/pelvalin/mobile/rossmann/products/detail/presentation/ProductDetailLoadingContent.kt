/*
 * Shows a full-screen loading indicator with a localized loading message. The given modifier is
 * passed on unchanged, with no fillMaxSize added, unlike the error content.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenLoading
import cz.pelvalin.mobile.rossmann.R

@Composable
@Suppress("FunctionNaming")
internal fun ProductDetailLoadingContent(
    modifier: Modifier = Modifier
) {
    FullscreenLoading(
        modifier = modifier,
        message = stringResource(R.string.loading)
    )
}
