package barcode

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation

/**
 * Single-method interface, so a lambda can serve as a renderer; callers must handle a null
 * Painter.
 */
fun interface BarcodeRenderer {
    /**
     * @param barcode code to render
     * @param label a human readable description of the barcode
     * @param color colour of the bars
     * @param size target size of the barcode
     * @param rotation target rotation of the barcode
     *
     * @return a [Painter] that renders the [barcode], or null
     */
    fun render(
        barcode: String,
        label: String,
        color: Color,
        size: IntSize,
        rotation: BarcodeRotation
    ): Painter?
}
