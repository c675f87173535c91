/*
 * Renders a product's maximum price as one primary-coloured text, choosing between a labelled form
 * and a crossed-out plain form from the current price type.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import resources.StringRes
import theme.AppTheme
import cz.pelvalin.mobile.rossmann.products.model.PriceType

@Composable
fun MaxPrice(
    maxPrice: String,
    currentPriceType: PriceType,
    modifier: Modifier = Modifier
) {
    // ROSSMANEK and ROSSMANN_CLUB get the label string with maxPrice as its format argument; every
    // other type, such as REGULAR or UNDEFINED, takes the else branch.
    if (listOf(PriceType.ROSSMANEK, PriceType.ROSSMANN_CLUB).contains(currentPriceType)) {
        Text(
            text = stringResource(StringRes.maxPriceLabel, maxPrice),
            modifier = modifier,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.default,
        )
    } else {
        // Without a special price type the max price is shown crossed out
        Text(
            text = maxPrice,
            modifier = modifier,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.default.copy(textDecoration = TextDecoration.LineThrough),
        )
    }
}
