/*
 * Shows a warning message in a CardColumn with the warning background colour, an alert icon and
 * the text side by side in one row.
 */
package cz.pelvalin.flow.rossmann.ui.components.card

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import resources.R
import theme.AppTheme

@Composable
fun WarningBanner(
    message: String,
    modifier: Modifier = Modifier,
) {
    CardColumn(
        modifier = modifier,
        backgroundColor = colorResource(R.color.warning_background),
    ) {
        // Full width with vertical centring keeps the icon level with the middle of multi-line
        // messages.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative only; it has no content description.
            Icon(
                painter = painterResource(R.drawable.ic_alert_rounded),
                contentDescription = null
            )
            // Horizontal padding on both sides separates the text from the icon and the card's
            // end.
            Text(
                text = message,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            )
        }
    }
}
