/*
 * Supplies one shared OutlineShape whose outline is a rectangle filling the given size, ignoring
 * layout direction and density.
 */
package app.draw

import androidx.compose.ui.unit.LayoutDirection
import app.geometry.SizeGeometry
import app.unit.DisplayDensity

private val rectangleShape: OutlineShape = object : OutlineShape {
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: DisplayDensity): ShapeOutline.Rectangle =
        ShapeOutline.Rectangle(SizeGeometry.toBounds(size))

    public override fun toString(): String = "RectangleShape"
}

/**
 * Returns the same instance on every call.
 */
public fun RectangleShapeProvider(): OutlineShape = rectangleShape
