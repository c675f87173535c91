/*
 * Fills the screen with an error view for a category that failed to load, with a retry action that
 * calls onTryAgainClick.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView

import java.util.Locale

import resources.R

import theme.AppTheme

@Composable
fun ProductCategoryErrorContent(
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is uppercased with Locale.ROOT so the result does not follow the device language's
    // casing rules.
    ErrorView(
        title = stringResource(id = R.string.category_error_title).uppercase(Locale.ROOT),
        message = stringResource(id = R.string.category_error_message),
        onActionClick = onTryAgainClick,
        modifier =
            modifier
                .fillMaxSize()
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding
                ),
    )
}
