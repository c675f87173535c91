/*
 * Turns a list of Button data into one horizontal row of GenericButton tiles with equal weight, so
 * they share the row width evenly. Every tile reports its button's action string through the
 * single onAction callback.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.pelvalin.flow.rossmann.design.LocalRossmannColors
import app.design.RossmannDesignSystem
import app.home.Button

@Composable
private fun RowScope.GenericButton(
    button: Button,
    onAction: (String) -> Unit,
) {
    // weight is only available in RowScope, which is why this private overload is a RowScope
    // extension; a null hex color falls back to the theme default, but a malformed one throws from
    // parseHexColor.
    GenericButton(
        text = button.text,
        onClick = { onAction(button.action) },
        modifier = Modifier.weight(1f),
        icon = button.icon,
        image = button.image,
        foregroundColor = button.foregroundColor?.parseHexColor() ?: LocalContentColor.current,
        backgroundColor = button.backgroundColor?.parseHexColor() ?: LocalRossmannColors.current.surface,
    )
}

@Composable
fun GenericRow(
    buttons: List<Button>,
    onAction: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = RossmannDesignSystem.spacing.large),
        horizontalArrangement = Arrangement.spacedBy(RossmannDesignSystem.spacing.medium, Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        buttons.forEach { button ->
            GenericButton(button, onAction)
        }
    }
}

/**
 * For example, #FF000080 has length 9 and becomes #80FF0000, which is red at half alpha; #RRGGBB
 * and strings of any other length pass through unchanged.
 */
fun String.parseHexColor(): Color {
    // #RRGGBBAA is reordered to the #AARRGGBB form that Android parses.
    val hexCode =
        if (length == 9) {
            "#" + substring(7, 9) + substring(1, 7)
        } else {
            this
        }
    return Color(AndroidColor.parseColor(hexCode))
}
