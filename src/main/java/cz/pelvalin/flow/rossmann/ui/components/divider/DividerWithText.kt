/*
 * Draws a full-width row in which two lines flank a centered text label, with the lines and the
 * text both in the one given color. The label is uppercased unless uppercase is false.
 */
package cz.pelvalin.flow.rossmann.ui.components.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Both lines use this thickness, so the left and right rules always match.
 */
private val DividerThickness = 2.dp

@Composable
fun DividerWithText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    uppercase: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each divider has weight 1f, so the two lines split whatever width the label leaves over
        // evenly, which keeps the label centered at any text length.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = DividerThickness,
            color = color,
        )
        Text(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingMedium),
            text = text.let {
                if (uppercase) it.uppercase() else it
            },
            color = color,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
        HorizontalDivider(
            modifier = Modifier
                .weight(1f),
            thickness = DividerThickness,
            color = color,
        )
    }
}
