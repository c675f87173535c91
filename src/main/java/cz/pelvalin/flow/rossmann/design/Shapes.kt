/*
 * Holds the shape CompositionLocal and modifiers that clip content to the card or small-card shape
 * from the design system.
 */
package cz.pelvalin.flow.rossmann.design

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.design.RossmannDesignSystem
import app.design.Shapes

/**
 * Falls back to a default Shapes() when nothing is provided.
 */
internal val LocalShapes = staticCompositionLocalOf { Shapes() }

/**
 * composed defers reading the shape until composition.
 */
internal fun Modifier.card() = composed {
    clip(RossmannDesignSystem.shapes.card)
}

internal fun Modifier.cardSmall() = composed {
    clip(RossmannDesignSystem.shapes.cardSmall)
}

// The other names the screens give these two clips
internal fun Modifier.cardShape() = card()
internal fun Modifier.cardStyle() = card()
internal fun Modifier.chipShape() = cardSmall()
internal fun Modifier.labelShape() = cardSmall()
