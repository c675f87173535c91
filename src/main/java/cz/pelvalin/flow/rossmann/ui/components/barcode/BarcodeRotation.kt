package cz.pelvalin.flow.rossmann.ui.components.barcode

/**
 * Only quarter turns: degrees is always 0, 90, 180 or 270.
 */
enum class BarcodeRotation(val degrees: Int) {
    NORMAL(0),
    R90(90),
    R180(180),
    R270(270)
}
