/*
 * Secondary buttons are outlined buttons that always use the design-system secondaryButton colors.
 * The resource-id overload resolves the string and optionally uppercases it. It then delegates to
 * the String overload, which delegates to OutlinedButton.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.DesignSystem

@Composable
fun SecondaryButton(
    @StringRes text: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    uppercase: Boolean = true,
    enabled: Boolean = true,
) {
    // Uppercasing happens here because OutlinedButton never changes the text.
    val text = stringResource(id = text).let {
        if (uppercase) {
            it.uppercase()
        } else {
            it
        }
    }
    // The String argument selects the other overload. uppercase is not passed on because it has
    // already been applied.
    SecondaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    )
}

@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = DesignSystem.colors.secondaryButton
    OutlinedButton(
        text = text,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled
    )
}
