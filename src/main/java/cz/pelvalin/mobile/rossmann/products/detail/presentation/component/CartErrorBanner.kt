/*
 * Shows a fixed cart error notice: a full-width card in the theme's error container colour,
 * holding an icon and a localized message in one row. It takes no state or message parameter, so
 * the caller decides whether it appears.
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
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.design.cardStyle
import resources.R
import theme.AppTheme

/**
 * Card banner with an error icon and the cart error message.
 */
@Composable
fun CartErrorBanner(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so padding or other changes it carries apply
    // outside the shared card style.
    Card(
        modifier = modifier.cardStyle().fillMaxWidth(),
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.errorContainer,
            contentColor = AppTheme.colors.onSurface
        )
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.dimens.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.medium)
        ) {
            // The icon has no content description, so accessibility services read only the message
            // text.
            Icon(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.dimens.iconSize),
            )
            // The text colour is set explicitly to the same onSurface colour used as the card's
            // content colour.
            Text(
                text = stringResource(R.string.cart_error_message),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}
