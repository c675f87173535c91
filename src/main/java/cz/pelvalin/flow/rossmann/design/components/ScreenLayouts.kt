/*
 * Adds the design system's horizontal and vertical screen padding to a modifier, read during
 * composition through composed.
 */
package cz.pelvalin.flow.rossmann.design.components

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.design.RossmannDesignSystem

fun Modifier.screenPaddings(): Modifier = composed {
    padding(
        horizontal = RossmannDesignSystem.dimensions.horizontalPadding,
        vertical = RossmannDesignSystem.dimensions.verticalPadding
    )
}
