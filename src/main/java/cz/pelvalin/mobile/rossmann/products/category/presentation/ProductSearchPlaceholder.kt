/*
 * Draws a fixed-height, rounded look-alike of a search field that takes no text input: a search
 * icon, a gap and a localized placeholder label sit in one row, and the whole row reports taps
 * through onPlaceholderClick. Sizes, shape, colours and type come from AppTheme and the two
 * private constants.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme

private val PlaceholderHeight = 48.dp

private val IconStartPadding = 21.dp

@Composable
fun ProductSearchPlaceholder(
    onPlaceholderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable and background in the chain, so the press feedback and the fill
    // both follow the search field shape, not the rectangular bounds.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(PlaceholderHeight)
            .clip(AppTheme.shapes.searchField)
            .clickable { onPlaceholderClick() }
            .background(AppTheme.colors.searchFieldBackground)
    ) {
        // Color.Unspecified draws the drawable in its own colours, and the null description means
        // accessibility skips the icon and reads only the label.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier.padding(start = IconStartPadding),
        )
        Spacer(
            modifier = Modifier
                .width(AppTheme.spacing.itemGap)
        )
        val searchProductsText = stringResource(R.string.product_search_placeholder)
        Text(
            text = searchProductsText,
            color = AppTheme.colors.searchFieldText,
            style = AppTheme.typography.placeholder,
        )
        Spacer(
            modifier = Modifier
                .width(AppTheme.spacing.itemGap)
        )
    }
}
