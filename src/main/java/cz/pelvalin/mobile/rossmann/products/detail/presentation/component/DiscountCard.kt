/*
 * Displays a promotional marker as a compact full-width card. The card holds a small discount icon
 * tinted with the primary colour, followed by the marker's label when one is present. Unlike the
 * cart error banner, it uses the surface colour and lighter padding.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.pelvalin.flow.rossmann.design.cardStyle
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import resources.R
import theme.AppTheme

/**
 * Takes a Marker.Action specifically, so callers must narrow a general marker to that type before
 * showing this card.
 */
@Composable
fun DiscountCard(discount: Marker.Action, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.cardStyle().fillMaxWidth(),
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.surface
        )
    ) {
        // Extra-small vertical and small horizontal padding keep the card shorter than the
        // medium-padded error banner.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.small),
            modifier = Modifier.padding(
                vertical = AppTheme.dimens.extraSmall,
                horizontal = AppTheme.dimens.small
            )
        ) {
            // Decorative icon with no content description, so screen readers rely on the label
            // alone.
            Icon(
                painter = painterResource(R.drawable.ic_discount),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.dimens.iconSizeSmall),
                tint = AppTheme.colors.primary
            )

            // A null label renders nothing, which leaves the card showing only the icon.
            discount.label?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.labelLarge
                )
            }
        }
    }
}
