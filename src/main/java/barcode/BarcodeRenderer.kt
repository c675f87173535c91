package barcode

import androidx.compose.ui.graphics.painter.Painter
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation

/**
 * Single-method interface, so a lambda can serve as a renderer; callers must handle a null
 * Painter.
 */
fun interface BarcodeRenderer {
    /**
     * @param barcode code to render
     * @param label a human readable description of the barcode
     * @param width target width of the barcode
     * @param height target height of the barcode
     * @param rotation target rotation of the barcode
     *
     * @return a [Painter] that renders the [barcode], or null
     */
    fun render(
        barcode: String,
        label: String,
        width: Long,
        height: Long,
        rotation: BarcodeRotation
    ): Painter?
}
