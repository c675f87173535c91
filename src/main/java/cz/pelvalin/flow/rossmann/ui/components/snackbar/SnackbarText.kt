/*
 * Renders snackbar message text in the theme's snackbar typography, with the color chosen by the
 * caller.
 */
package cz.pelvalin.flow.rossmann.ui.components.snackbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cz.pelvalin.flow.rossmann.ui.components.text.HtmlText
import theme.RossmannTheme

@Composable
fun SnackbarText(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        style = RossmannTheme.typography.snackbar,
    )
}

@Composable
fun SnackbarHtmlText(text: String, color: Color) {
    // Passes the string to HtmlText instead of Text, so markup in it is interpreted rather than
    // shown verbatim.
    HtmlText(
        text = text,
        color = color,
        style = RossmannTheme.typography.snackbar,
    )
}
