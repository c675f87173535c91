/*
 * Attaches an item's cell span as parent data and replaces any parent data set before it; a span
 * below one fails when created.
 */
package cz.pelvalin.flow.rossmann.ui.layouts

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal data class CellRowData(val span: Int) : ParentDataModifier {
    init {
        check(span >= 1) { "Item cannot span less then one cell" }
    }

    override fun Density.modifyParentData(parentData: Any?) = this@CellRowData
}
