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

/**
 * Names that differ only in case or surrounding spaces give the same format.
 */
fun BarcodeFormat.Companion.fromString(value: String) = BarcodeFormat(value.trim().uppercase())
