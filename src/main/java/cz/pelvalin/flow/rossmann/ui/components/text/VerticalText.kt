package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.layout

/**
 * Rotates the content by 90 degrees, offsetting the placement so the rotated content stays centred.
 */
fun Modifier.verticalText(): Modifier = this.then(
    Modifier
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // Reports the swapped size, so the parent reserves height by width.
            layout(placeable.height, placeable.width) {
                // For example, width 100 and height 20 give x = -40 and y = 40.
                placeable.place(
                    x = -(placeable.width / 2 - placeable.height / 2),
                    y = -(placeable.height / 2 - placeable.width / 2)
                )
            }
        }
        .rotate(90f)
)
