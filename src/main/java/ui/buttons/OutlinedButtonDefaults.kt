/*
 * Supplies the one-dp border in the design system's gray100 color for outlined buttons.
 */
package ui.buttons

import androidx.compose.runtime.Composable
import app.design.AppDesignSystem
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

object OutlinedButtonDefaults {

    // Created on first access and reused afterwards
    private var cachedBorderStroke: BorderStroke? = null

    val borderStroke: BorderStroke
        @Composable
        get() {
            // Built on the first read; the color read at that point is kept for all later reads.
            if (cachedBorderStroke == null) {
                cachedBorderStroke = BorderStroke(1.dp, AppDesignSystem.colors.gray100)
            }
            return cachedBorderStroke!!
        }
}
