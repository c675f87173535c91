/*
 * Renders a string resource as bold, accent-colored body text that calls onClick when tapped. The
 * text is uppercased unless upperCase is false.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.AppTheme

@Composable
fun ClickableText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    upperCase: Boolean = true,
    onClick: () -> Unit
) {
    // Kotlin's uppercase() ignores the device locale, so a resolved "close" becomes "CLOSE" in
    // every language; with upperCase false the string is shown unchanged.
    val text = stringResource(id = textRes).let {
        if (upperCase) {
            it.uppercase()
        } else {
            it
        }
    }
    Text(
        text = text,
        modifier = modifier.clickable {
            onClick()
        },
        color = AppTheme.colors.accent,
        style = AppTheme.typography.body.copy(
            fontWeight = FontWeight.Bold
        )
    )
}
