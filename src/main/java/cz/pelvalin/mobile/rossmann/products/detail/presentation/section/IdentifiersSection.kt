/*
 * Shows up to two identifier lines in a column spaced by the theme's small spacing. Each line is
 * built from a string resource with the value inserted as its format argument, in onSurface color
 * and labelLarge style.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import strings.PromotionItem
import theme.AppTheme

@Composable
fun IdentifiersSection(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.g,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        // The lines are independent: a null value drops only its own line, and if both are null
        // the column is empty.
        if (title != null) {
            Text(
                text = stringResource(PromotionItem.titleLabel, title),
                color = AppTheme.colorScheme.onSurface,
                style = AppTheme.typography.labelLarge,
            )
        }
        // Differs from the title line only in the resource and the value passed.
        if (subtitle != null) {
            Text(
                text = stringResource(PromotionItem.subtitleLabel, subtitle),
                color = AppTheme.colorScheme.onSurface,
                style = AppTheme.typography.labelLarge,
            )
        }
    }
}
