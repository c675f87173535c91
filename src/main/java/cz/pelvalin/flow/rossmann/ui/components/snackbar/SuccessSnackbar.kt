package cz.pelvalin.flow.rossmann.ui.components.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.RossmannTheme

/**
 * Success snackbar for HTML-formatted [htmlContent].
 *
 * @param htmlContent HTML string content.
 */
@Composable
fun SuccessSnackbarHtml(
    htmlContent: String,
    modifier: Modifier = Modifier,
) {
    // The text color is whatever Snackbar passes to the lambda, not chosen here.
    Snackbar(
        RossmannTheme.colors.snackbar.success,
        modifier,
    ) { color ->
        SnackbarHtmlText(text = htmlContent, color = color)
    }
}
