/*
 * Shows plain, non-HTML text in a snackbar styled with the theme's warning colors.
 */
package cz.pelvalin.flow.rossmann.ui.components.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.RossmannTheme

@Composable
fun WarningSnackbar(
    text: String,
    modifier: Modifier = Modifier,
) {

    // The lambda receives a color from Snackbar and uses it for the text.
    Snackbar(
        RossmannTheme.colors.snackbar.warning,
        modifier,
    ) { color ->
        SnackbarText(text = text, color = color)
    }
}
