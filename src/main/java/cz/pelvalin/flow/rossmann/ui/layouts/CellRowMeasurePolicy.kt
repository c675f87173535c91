/*
 * Lays out a row whose bounded width is split into equal cells with fixed spacing between them,
 * and places the children from left to right. measure works out one fixed cell width, then widens
 * it for each child by the span read from that child's parent data, and fails once the running
 * span total exceeds the cell count. The row takes the full max width and the height of its
 * tallest child, raised to minHeight if needed.
 */
package cz.pelvalin.flow.rossmann.ui.layouts

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class CellRowMeasurePolicy(
    private val cellCount: Int,
    private val spacing: Dp,
    private val verticalAlignment: Alignment.Vertical
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacingPx = spacing.roundToPx()
        // calculate fixed width for each cell
        val childConstraints = cellConstraints(constraints, cellCount, spacingPx)

        // measure all children with the width of the cells they span
        var spanSum = 0
        val placeables = measurables.map { measurable ->
            val span = measurable.spanOf()
            spanSum += span
            // The check runs as the total grows, so it fails at the first child that overflows;
            // children with no span data count as one cell.
            require(spanSum <= cellCount) {
                "Sum of spans is currently higher than number of cells ($cellCount)"
            }
            measurable.measure(childConstraints.spannedWidth(span, spacingPx))
        }
        // get height from highest child, but no less than the minimum height
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceAtLeast(constraints.minHeight)

        // layout container to full width and calculated height and place each item vertically according to `verticalAlignment`
        return layoutToCells(constraints.maxWidth, height, placeables, spacingPx)
    }

    private fun cellConstraints(
        constraints: Constraints,
        cellCount: Int,
        spacingPx: Int
    ): Constraints {
        require(constraints.hasBoundedWidth) {
            "Width of `CellRow` cannot be infinite! Specify `width` or move out from horizontally scrollable container!"
        }

        // Integer division drops the leftover pixels: maxWidth 100, spacing 4 and 3 cells give
        // (100 - 8) / 3 = 30, which leaves 2px unused at the end.
        val cellWidth = (constraints.maxWidth - spacingPx * (cellCount - 1)) / cellCount

        return constraints.copy(minWidth = cellWidth, maxWidth = cellWidth)
    }

    private fun Measurable.cellDataOf(): CellRowData? = parentData as? CellRowData

    private fun spanOf(cellDataOfMeasurable: CellRowData?) = cellDataOfMeasurable?.span ?: 1

    private fun Measurable.spanOf(): Int = spanOf(cellDataOf())

    private fun MeasureScope.layoutToCells(
        width: Int,
        height: Int,
        placeables: List<Placeable>,
        spacingPx: Int
    ): MeasureResult {
        // layout cells to full size
        return layout(width, height) {
            // contruct each item vertically aligned with given `verticalAlignment`
            var x = 0
            placeables.forEach { placeable ->
                placeable.place(x, verticalAlignment.align(placeable.height, height))
                // Children are measured at exact widths, so each step moves the next child to the
                // start of its next free cell.
                x += placeable.width + spacingPx
            }
        }
    }

    private fun Constraints.spannedWidth(span: Int, spacingPx: Int): Constraints =
        if (span == 1) this else {
            // A span covers its cells plus the gaps between them: cell width 30, span 2 and
            // spacing 4 give 64.
            val width = (fixedWidth() * span) + ((span - 1) * spacingPx)
            copy(minWidth = width, maxWidth = width)
        }

    private fun Constraints.fixedWidth(): Int {
        // This is only valid on the constraints from cellConstraints, which set min and max width
        // to the same value.
        require(minWidth == maxWidth)
        return minWidth
    }
}
