/*
 * Delegates to FilledButton with the theme's default button colours, stretching it to full width
 * unless fullWidth is false.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * fillMaxWidth is appended after the caller's own modifier chain.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fullWidth: Boolean = true,
) = FilledButton(
    text = text,
    onClick = onClick,
    colors = AppTheme.colors.defaultButtonColors,
    modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
    enabled = enabled,
)
