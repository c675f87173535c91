/*
 * Draws one centred, small, primary-coloured line for a single per-unit price.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import resources.StringRes
import theme.AppTheme

@Composable
fun PricePerAmount(
    type: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The unit label and the value fill the format string's two arguments in that order, so
    // callers pass the label first and the price second.
    Text(
        text = stringResource(StringRes.pricePerAmountFormat, type, value),
        modifier = modifier,
        color = AppTheme.colors.primary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.small
    )
}
