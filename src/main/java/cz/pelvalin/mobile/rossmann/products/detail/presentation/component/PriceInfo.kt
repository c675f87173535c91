/*
 * Builds a centred, full-width column of price details: per-unit prices, an optional xPrice line
 * and a closing note. Each per-unit entry is drawn by PricePerAmount with a unit label string and
 * its value.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import resources.StringRes
import theme.AppTheme
import model.PricesPerAmount
import formatting.formatPrice

@Composable
fun PriceInfo(
    pricesPerAmount: PricesPerAmount,
    xPrice: Float?,
    modifier: Modifier = Modifier
) {
    // spacedBy puts the theme spacing between each pair of rows that end up shown.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each per-unit price appears only when non-null, in the fixed order kilogram, litre,
        // metre, piece; any number of them, including none, may show.
        pricesPerAmount.pricePerKilogram?.let {
            PricePerAmount(
                type = stringResource(StringRes.pricePerKilogramType),
                value = it
            )
        }
        pricesPerAmount.pricePerLitre?.let {
            PricePerAmount(
                type = stringResource(StringRes.pricePerLitreType),
                value = it
            )
        }
        pricesPerAmount.pricePerMetre?.let {
            PricePerAmount(
                type = stringResource(StringRes.pricePerMetreType),
                value = it
            )
        }
        pricesPerAmount.pricePerPiece?.let {
            PricePerAmount(
                type = stringResource(StringRes.pricePerPieceType),
                value = it
            )
        }
        // xPrice arrives as a Float and is turned into text by formatPrice before going into the
        // format string; null hides this line.
        xPrice?.let { price ->
            Text(
                text = stringResource(StringRes.xPriceFormat, price.formatPrice()),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.small
            )
        }
        // The note has no condition, so the column always holds at least this line.
        Text(
            text = stringResource(StringRes.priceInfoNote),
            color = AppTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.small
        )
    }
}
