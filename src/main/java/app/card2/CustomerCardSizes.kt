/*
 * Value type that holds a minimum card height and a minimum barcode height; two instances are
 * equal when both heights match.
 */
package app.card2

data class CustomerCardSizes(
    val minHeight: androidx.compose.ui.unit.Dp,
    val barcodeMinHeight: androidx.compose.ui.unit.Dp,
)
