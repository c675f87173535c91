/*
 * Turns a list of ButtonConfig into a horizontal row of GenericButtons, and every button reports
 * its own action string through one shared onAction callback. Hex colour strings from the config
 * are parsed into Compose colours. When a colour is absent, the same theme defaults that
 * GenericButton uses are applied.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.pelvalin.flow.rossmann.design.LocalColors
import model.ButtonConfig
import theme.AppTheme

/**
 * Komponenta zobrazující sekci tlačítek.
 * Umožňuje definovat tlačítka, která se zobrazují horizontálně.
 */
@Composable
fun GenericRow(buttons: List<ButtonConfig>, onAction: (String) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.large),
        horizontalArrangement =  Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.Start)
    ) {
        // Each button gets weight(1f), so all buttons share the row width equally. An empty list
        // gives an empty row.
        buttons.forEach { item ->
            renderButton(
                item = item,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun RowScope.renderButton(
    item: ButtonConfig,
    onAction: (String) -> Unit,
) {
    // The lambda captures this item's action, so the callback receives the string belonging to the
    // clicked button.
    val onClick = { onAction(item.action) }

    // android parseColor throws IllegalArgumentException for a string it cannot read, and nothing
    // here catches it.
    GenericButton(
        text = item.text,
        onClick = onClick,
        modifier = Modifier.weight(1f),
        iconData = item.icon,
        imageData = item.image,
        contentColor = item
            .contentColor
            ?.let { it.parseHexColor() }
            ?: LocalContentColor.current,
        backgroundColor = item
            .backgroundColor
            ?.let { it.parseHexColor() }
            ?: LocalColors.current.primary
    )
}

// Devítiznakový zápis #RRGGBBAA se převádí na #AARRGGBB
fun String.parseHexColor(): Color {
    // For example, "#11223344" has length 9 and becomes "#44112233", moving alpha to the front. A
    // string of any other length, such as "#112233", is passed on unchanged.
    val value = if (length == 9) "#${substring(7, 9)}${substring(1, 7)}" else this
    // parseColor returns an ARGB Int, which Color(Int) reads directly.
    return Color(android.graphics.Color.parseColor(value))
}
