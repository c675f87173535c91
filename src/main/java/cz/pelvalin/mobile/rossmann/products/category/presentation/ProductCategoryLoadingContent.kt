/*
 * Shows a full-screen progress indicator whose message is the localized loading string resource,
 * taking no parameters or state.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import resources.R as Res

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenProgress as FullscreenLoading

@Composable
internal fun ProductCategoryLoadingContent() {
    FullscreenLoading(
        message = stringResource(id = Res.string.loading),
    )
}
