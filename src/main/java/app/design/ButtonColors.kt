package app.design

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of one kind of button: its text and icon colour, fill, border and outline stroke.
 */
data class ButtonColors(
    val color: Color,
    val background: Color,
    val border: Color,
    val stroke: Color = Color.Transparent,
) {
    val contentColor: Color get() = color

    /**
     * Material colours for a button. A loading button is disabled but keeps its enabled colours.
     */
    @Composable
    fun buttonColors(loading: Boolean = false) = ButtonDefaults.buttonColors(
        containerColor = background,
        contentColor = color,
        disabledContainerColor = if (loading) background else background.copy(alpha = 0.38f),
        disabledContentColor = if (loading) color else color.copy(alpha = 0.38f),
    )
}
