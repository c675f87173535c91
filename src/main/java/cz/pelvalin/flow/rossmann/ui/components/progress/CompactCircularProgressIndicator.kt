/*
 * Draws a compact Material 3 circular spinner with a fixed 16 dp size and a thin 1.5 dp stroke;
 * callers set only its color and modifier.
 */
package cz.pelvalin.flow.rossmann.ui.components.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val strokeWidth = 1.5.dp
private val size = 16.dp

@Composable
fun CompactCircularProgressIndicator(
    color: Color = ProgressIndicatorDefaults.circularColor,
    modifier: Modifier = Modifier,
) {
    // The fixed size is appended to the caller's modifier rather than replacing it.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = color,
        strokeWidth = strokeWidth,
    )
}
