/*
 * Provides one shared preset of card sizes: a 100 dp minimum card height and a 32 dp minimum
 * barcode height.
 */
package app.card2

object CustomerCardSizeDefaults {
    val DEFAULT = CustomerCardSizes(
        minHeight = androidx.compose.ui.unit.Dp(100f),
        barcodeMinHeight = androidx.compose.ui.unit.Dp(32f),
    )
}
