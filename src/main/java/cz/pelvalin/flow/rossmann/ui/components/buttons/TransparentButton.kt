package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.design.DesignSystem

/**
 * Transparent-background button with inner text
 *
 * @param text inner text
 * @param onClick called when the button is clicked
 * @param modifier modifier applied to the button
 * @param enabled passed to the underlying filled button
 * @param selected passed to the underlying filled button
 */
@Composable
fun TransparentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = true,
) {
    // Arguments are positional, so their order must track FilledButton's parameter list; the third
    // one is the button color shared by every transparent button.
    FilledButton(
        text,
        onClick,
        DesignSystem.colors.button,
        modifier,
        selected,
        enabled
    )
}

/**
 * Transparent-background button with inner text given as a string resource
 *
 * @param text inner text resource id
 * @param onClick called when the button is clicked
 * @param modifier modifier applied to the button
 * @param enabled passed to the underlying filled button
 * @param selected passed to the underlying filled button
 */
@Composable
fun TransparentButton(
    @StringRes text: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = true,
) {
    // Resolves the resource during composition and delegates to the String overload, so both
    // variants always render the same way.
    TransparentButton(
        text = stringResource(text),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = selected,
    )
}
