/*
 * Offers a filled button in the design system's default colours, built either from a string
 * resource or from a plain string.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import design.DesignSystem

@Composable
fun DefaultButton(
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // Resolves the resource to text during composition and delegates to the String overload, so
    // both share one path into FilledButton.
    DefaultButton(
        text = stringResource(id = textRes),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading
    )
}

@Composable
fun DefaultButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // colors and modifier are passed by position, so they depend on FilledButton's parameter
    // order.
    FilledButton(
        text,
        onClick,
        DesignSystem.colors.defaultButtonColors,
        modifier,
        enabled = enabled,
        loading = loading
    )
}
