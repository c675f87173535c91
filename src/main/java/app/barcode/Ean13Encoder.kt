/*
 * Adds a companion factory that returns a barcode.BarcodeFormat built from the name of ZXing's
 * EAN_13 format.
 */
package app.barcode

import com.google.zxing.BarcodeFormat

fun barcode.BarcodeFormat.Companion.encodeEan13(): barcode.BarcodeFormat = barcode.BarcodeFormat(BarcodeFormat.EAN_13.name)
