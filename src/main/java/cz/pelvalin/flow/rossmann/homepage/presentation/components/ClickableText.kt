/*
 * Renders a string resource as a clickable label in the theme's primary colour and labelLarge
 * style, uppercased unless the caller turns that off.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.core.theme.AppTheme

@Composable
internal fun ClickableText(@StringRes textRes: Int, modifier: Modifier = Modifier, uppercase: Boolean = true, onClick: () -> Unit) {
    val rawText = stringResource(textRes)
    // uppercase() follows invariant locale rules, so "log in" becomes "LOG IN" whatever the device
    // language.
    val text = if(uppercase) rawText.uppercase() else rawText
    // Keyed on onClick, so the wrapper is rebuilt only when a different onClick instance arrives.
    val clickHandler = remember(onClick) {
        { onClick() }
    }

    Text(
        text = text,
        modifier = modifier.clickable(onClick = clickHandler),
        color = AppTheme.colors.primary,
        style = AppTheme.typography.labelLarge
    )
}
