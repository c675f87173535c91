package app.card2

/**
 * As a data class, it compares by both values and supports copy.
 */
data class CustomerCardSizes(
    val minHeight: d2.h_2,
    val barcodeMinHeight: d2.h_2,
)
