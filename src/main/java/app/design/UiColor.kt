package app.design

import androidx.compose.ui.graphics.Color

/**
 * A container colour with the colour of what is drawn on it.
 */
data class UiColor(
    val containerColor: Color,
    val contentColor: Color,
)
