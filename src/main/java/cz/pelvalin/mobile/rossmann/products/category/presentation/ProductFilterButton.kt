/*
 * Draws the filter entry of the category screen as a clickable card in the theme's primary color,
 * with an icon and a localized label in a row. The card forwards clicks to onFilterClick, and
 * checked only swaps the icon drawable.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import resources.Drawables
import theme.AppTheme

@Composable
fun ProductFilterButton(
    checked: Boolean,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onFilterClick,
        modifier = modifier,
        shape = AppTheme.shapes.button,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.primary),
    ) {
        // The icon is missing art: the button carries its word beside it.
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it; the
            // description is null, leaving the label text to describe the button.
            Icon(
                painterResource(if (checked) Drawables.filterActive else Drawables.filter),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            Text(stringResource(R.string.filter_button_text), Modifier.padding(start = 8.dp), color = AppTheme.colors.onPrimary)
        }
    }
}
