package app.card2

object CustomerCardSizeDefaults {
    /**
     * Shared defaults: a minimum card height of 100 and a minimum barcode height of 32.
     */
    val DEFAULT = CustomerCardSizes(
        minHeight = d2.h_2(100f),
        barcodeMinHeight = d2.h_2(32f),
    )
}
