package app.barcode

import barcode.BarcodeFormat2
import barcode.BarcodeFormat2.BarcodeFormatCompanion
import com.google.zxing.BarcodeFormat

/**
 * This stores the enum constant's name, "EAN_13", which BarcodeFormat.valueOf can map back to the
 * constant.
 */
fun BarcodeFormatCompanion.encodeEan13(): BarcodeFormat2 = BarcodeFormat2(BarcodeFormat.EAN_13.name)
