/*
 * Builds 36.dp compact variants of the default filled button, one showing a drawable icon and one
 * showing text, both with zero content padding.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.DesignSystem

/**
 * The icon overload uses it as a square size, and the text overload uses it only as the height.
 */
private val compactSize = 36.dp

@Composable
fun DefaultCompactButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // This overload takes no loading flag, so it never asks FilledButton to show a loading state.
    FilledButton(
        icon = iconRes,
        onClick = onClick,
        colors = DesignSystem.colors.defaultButtonColors,
        enabled = enabled,
        contentPadding = PaddingValues(0.dp),
        modifier = modifier.size(compactSize),
    )
}

@Composable
fun DefaultCompactButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // Only the height is fixed here, so the width comes from the caller's modifier or from the
    // content.
    FilledButton(
        text = text,
        onClick = onClick,
        colors = DesignSystem.colors.defaultButtonColors,
        loading = loading,
        modifier = modifier.height(compactSize),
        enabled = enabled,
        contentPadding = PaddingValues(0.dp),
    )
}
