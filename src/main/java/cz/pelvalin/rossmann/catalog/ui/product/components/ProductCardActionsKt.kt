/*
 * Renders the cart controls on a product card. With an empty cart it shows one wide add button;
 * otherwise it shows a remove or trash button, then the count or a spinner, then a plus button.
 * productCardActions chooses these from cartCount, maxOrderCount and loading and only forwards the
 * callbacks, holding no state, so the caller must supply fresh cartCount and loading after each
 * action. Both remove buttons share one private square button style sized to the row height.
 */
package cz.pelvalin.rossmann.catalog.ui.product.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultCompactButton
import cz.pelvalin.flow.rossmann.ui.components.progress.CompactCircularProgressIndicator

import app.design.RossmannDesignSystem

import resources.Drawables
import resources.Strings

/**
 * Uppercases the localized label and hands loading to the compact button instead of disabling
 * anything here.
 */
@Composable
fun addFirstItemToCartAction(
    onClick: () -> Unit,
    loading: Boolean,
    modifier: Modifier = Modifier,
) {
    DefaultCompactButton(
        text = stringResource(Strings.addToCart).uppercase(),
        onClick = onClick,
        modifier = modifier,
        loading = loading,
    )
}

/**
 * Icon-only plus button; whether it can be pressed is decided entirely by the caller through
 * enabled.
 */
@Composable
fun addItemToCartAction(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    DefaultCompactButton(
        Drawables.plus,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun productCardActions(
    cartCount: Int,
    maxOrderCount: Int,
    loading: Boolean,
    onAddFirst: () -> Unit,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    onRemoveAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed rowHeight matches the square size of the secondary buttons, so all controls line
    // up in one 36dp row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .height(rowHeight)
            .fillMaxWidth(),
    ) {
        // With zero items the add-first button fills the row, so the count and the other buttons
        // are never shown.
        if (cartCount == 0) {
            addFirstItemToCartAction(
                modifier = Modifier.fillMaxSize(),
                onClick = onAddFirst,
                loading = loading,
            )
        } else {
            // At exactly one item the trash icon calls onRemoveAll, since removing it empties the
            // line. At two or more, the minus icon calls onRemove instead.
            if (cartCount == 1) {
                removeLastItemFromCartAction(
                    onClick = onRemoveAll,
                    enabled = !loading,
                )
            } else {
                removeItemFromCartAction(
                    onClick = onRemove,
                    enabled = !loading,
                )
            }

            // While loading, a spinner replaces the count, and both side buttons are disabled
            // through !loading, so another change cannot be triggered mid-request.
            if (loading) {
                CompactCircularProgressIndicator()
            } else {
                Text(
                    text = cartCount.toString(),
                    color = RossmannDesignSystem.colors.contentPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = RossmannDesignSystem.typography.labelLarge,
                )
            }

            // Disabled once the count reaches the limit: with maxOrderCount 5, a count of 4 keeps
            // plus enabled and a count of 5 disables it.
            addItemToCartAction(
                onClick = onAdd,
                enabled = cartCount < maxOrderCount && !loading,
            )
        }
    }
}

/**
 * Differs from removeLastItemFromCartAction only in its icon; the null contentDescription leaves
 * the icon without a spoken label.
 */
@Composable
fun removeItemFromCartAction(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    secondaryProductCardAction(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = strokeWidth
        ),
        content = {
            Icon(
                painter = painterResource(Drawables.minus),
                contentDescription = null,
            )
        },
    )
}

@Composable
fun removeLastItemFromCartAction(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    secondaryProductCardAction(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = strokeWidth
        ),
        content = {
            Icon(
                painter = painterResource(Drawables.trash),
                contentDescription = null,
            )
        },
    )
}

/**
 * Square rowHeight-by-rowHeight button with zero padding so the icon sits centred. When disabled,
 * only the container colour changes, since the content colour stays onPrimary.
 */
@Composable
private fun secondaryProductCardAction(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = null,
    content: @Composable () -> Unit,
) {
    Button(
        modifier = modifier.size(rowHeight),
        elevation = elevation,
        enabled = enabled,
        shape = RossmannDesignSystem.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = RossmannDesignSystem.colors.primary,
            contentColor = RossmannDesignSystem.colors.onPrimary,
            disabledContainerColor = RossmannDesignSystem.colors.disabled,
            disabledContentColor = RossmannDesignSystem.colors.onPrimary,
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick,
    ) {
        content()
    }
}

/**
 * Used as the default elevation of the remove buttons, not as a border width.
 */
private val strokeWidth = 1.dp
private val rowHeight = 36.dp
