/*
 * Shows a price in bold large text and, beneath it in the same column, an optional caption naming
 * the price type.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import resources.StringRes
import theme.AppTheme
import cz.pelvalin.flow.rossmann.ui.components.price.RossmanekPriceTypeText
import cz.pelvalin.mobile.rossmann.products.model.PriceType

@Composable
fun PriceByType(
    priceType: PriceType,
    price: String,
    modifier: Modifier = Modifier
) {
    // wrapContentSize keeps the column only as wide as its texts, so a centred caption lines up
    // under the price.
    Column(
        modifier = modifier.wrapContentSize()
    ) {
        Text(
            text = price,
            color = AppTheme.colors.secondary,
            style = AppTheme.typography.large.copy(fontWeight = FontWeight.Bold),
        )

        when (priceType) {
            // Modifier.align comes from the Column scope and centres this caption horizontally; it
            // starts from a new Modifier, not the caller's.
            PriceType.ROSSMANEK -> RossmanekPriceTypeText(Modifier.align(Alignment.CenterHorizontally))
            PriceType.ROSSMANN_CLUB -> {
                Text(
                    text = stringResource(StringRes.clubPriceLabel),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.small.copy(fontWeight = FontWeight.Normal),
                )
            }
            // Regular and undefined prices add no caption, leaving only the price text.
            PriceType.REGULAR -> Unit
            PriceType.UNDEFINED -> Unit
        }
    }
}
