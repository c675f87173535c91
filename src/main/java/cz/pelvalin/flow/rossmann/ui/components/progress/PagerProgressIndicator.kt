/*
 * Centers a 20 dp Material 3 spinner inside a fixed 56 dp box, so the spinner keeps a larger
 * square footprint around it; callers set only color and modifier.
 */
package cz.pelvalin.flow.rossmann.ui.components.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val containerSize = 56.dp
private val indicatorSize = 20.dp

@Composable
fun PagerProgressIndicator(
    color: Color = ProgressIndicatorDefaults.circularColor,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the 56 dp box, not on the spinner.
    Box(modifier = modifier.size(containerSize), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(indicatorSize), color = color)
    }
}
