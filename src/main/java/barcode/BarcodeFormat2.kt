package barcode

/**
 * Format of the barcode
 */
@JvmInline
value class BarcodeFormat(val key: String) {
    /**
     * Declared so extensions can be written on BarcodeFormat.Companion.
     */
    companion object
}
