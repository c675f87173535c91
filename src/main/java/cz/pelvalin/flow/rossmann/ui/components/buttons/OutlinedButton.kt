/*
 * Draws an outlined text button with the design-system shape, border and padding, using the
 * caller's ButtonColors. The padding is fixed here, so callers cannot change it.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.ButtonColors
import app.design.DesignSystem

@Composable
fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val shape = DesignSystem.shapes.button
    val contentPadding = PaddingValues(
        DesignSystem.dimensions.horizontalPadding,
        DesignSystem.dimensions.verticalPadding
    )
    val buttonColors = colors.buttonColors()
    // The border comes from ui.buttons.OutlinedButtonDefaults, not from Material's own defaults.
    val border = ui.buttons.OutlinedButtonDefaults.borderStroke
    // The fully qualified name calls Material3's OutlinedButton; an unqualified call would go back
    // into this function of the same name.
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        border = border,
        contentPadding = contentPadding,
    ) {
        // The label is shown as given. Any uppercasing must be done by the caller.
        Text(
            text = text,
            style = DesignSystem.typography.button
        )
    }
}
