package cz.pelvalin.flow.rossmann.ui.layouts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Cell row is Row which splits it's content to `cellCount` cells. Items can span multiple cells by using [CellSpan.span] modifier.
 */
@Composable
fun CellRow(
    cellCount: Int,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    spacing: Dp = 0.dp,
    content: @Composable CellSpan.() -> Unit,
) {
    // A cellCount below 1 would make the cell width divide by zero or by a negative number during
    // measurement.
    check(cellCount >= 1) {
        "Number of cells in \"CellRow\" must be at least 1. Currently is $cellCount"
    }

    // The policy is only recreated when cellCount, spacing or alignment changes, so other
    // recompositions reuse the same instance.
    val measurePolicy = remember(cellCount, spacing, verticalAlignment) {
        CellRowMeasurePolicy(cellCount, spacing, verticalAlignment)
    }

    Layout(
        content = { CellSpan.content() },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
