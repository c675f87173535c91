/*
 * Draws a full-width bar showing the chosen pickup store, with a store icon, a two-line text block
 * and a change button, on a primary-tinted background. isActive picks both the title string,
 * through getDeliveryMethodTextRes, and its colour. useDefaultTitle swaps the store address for a
 * fixed in-store title. The button hands clicks straight to the caller's onChangeDeliveryMethod,
 * and the row keeps no state of its own.
 */
package cz.pelvalin.mobile.rossmann.products.common.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton

import resources.R

import theme.AppTheme

@Composable
internal fun DeliveryMethodRow(
    storeAddress: String,
    useDefaultTitle: Boolean,
    onChangeDeliveryMethod: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
) {
    with(AppTheme) {
        // Backgrounds draw in modifier order, so the opaque theme background goes down first and
        // the 20% primary tint is laid over it. This makes the tint look the same whatever sits
        // behind the row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color.background)
                .background(
                    color = color.primary.copy(alpha = 0.2f),
                )
                .padding(start = dimens.small),
            horizontalArrangement = Arrangement.spacedBy(dimens.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description.
            Icon(
                painter = painterResource(id = R.drawable.ic_store),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = dimens.small)
                    .size(dimens.iconSize),
                tint = color.primary,
            )
            // Title and address stack with extra-small spacing, and the address is cut to one line
            // with an ellipsis.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimens.extraSmall),
            ) {
                // title
                Text(
                    text = stringResource(id = getDeliveryMethodTextRes(isActive)),
                    style = typography.bodySmall,
                    color = if (isActive) color.text
                    else color.textSecondary,
                )
                // subtitle Address
                Text(
                    text = if (useDefaultTitle) stringResource(R.string.shopping_basket_delivery_method_title_in_store) else storeAddress,
                    textAlign = TextAlign.Start,
                    style = typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = color.onSurface,
                )
            }
            // Weight 1 takes all the leftover width and pushes the change button to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            TransparentButton(
                text = stringResource(R.string.shopping_basket_delivery_method_cta_change),
                onClick = onChangeDeliveryMethod,
            )
        }
    }
}

/**
 * Maps isActive to a title string: true gives the deliver-to title and false the address-for
 * title.
 */
private fun getDeliveryMethodTextRes(isActive: Boolean): Int {
    return if (isActive) {
        R.string.shopping_basket_delivery_method_title_deliver_to
    } else {
        R.string.shopping_basket_delivery_method_title_address_for
    }
}
