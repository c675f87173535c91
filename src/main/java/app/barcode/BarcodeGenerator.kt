/*
 * Turns a payload into a barcode painter with ZXing. render checks the size and turns the format
 * name into a ZXing format, then encodes a bit matrix and turns it by the requested rotation. It
 * paints set cells in the bar color over a transparent background and wraps the bitmap in a
 * BitmapPainter. A non-positive size, an unknown format name or any encoding failure gives null
 * instead of an exception.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.painter.Painter
import barcode.BarcodeRenderer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

object BarcodeGenerator : BarcodeRenderer {
    private fun encodeMatrix(
        payload: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, Any>? = null
    ): BitMatrix {
        return try {
            MultiFormatWriter().encode(payload, format, width, height, hints)
        } catch (exception: Exception) {
            // Any other exception is wrapped as a WriterException, so the single catch in render
            // turns every encoding failure into null.
            throw if (exception is WriterException) exception else WriterException(exception)
        }
    }

    /**
     * valueOf throws for a name that is not a ZXing format constant, and runCatching turns that
     * into null.
     */
    private fun parseFormat(rawFormat: String): BarcodeFormat? = kotlin.runCatching {
        BarcodeFormat.valueOf(rawFormat)
    }.getOrNull()

    override fun render(
        payload: String,
        format: String,
        color: ComposeColor,
        size: IntSize,
        rotation: BarcodeRotation,
    ): Painter? {
        if (size.width <= 0 || size.height <= 0) return null
        val resolvedFormat = parseFormat(format) ?: return null
        val isTransposed = rotation == BarcodeRotation.R270 || rotation == BarcodeRotation.R90
        // For a quarter turn the matrix is encoded with width and height swapped, so that after
        // rotating it matches the requested size; for example, 300x100 at R90 is encoded as
        // 100x300.
        val encodeWidth = if (isTransposed) size.height else size.width
        val encodeHeight = if (isTransposed) size.width else size.height

        return try {
            encodeMatrix(
                payload, resolvedFormat, encodeWidth, encodeHeight
            ).apply {
                rotate(rotation.degrees)
            }.toBitmap(color.toArgb()).let { bitmap ->
                BitmapPainter(bitmap.asImageBitmap())
            }
        } catch (exception: WriterException) {
            null
        }
    }

    fun BitMatrix.toBitmap(barColor: Int): Bitmap {
        // The pixels are stored row by row, so cell (x, y) sits at index y * width + x. Cells that
        // are not set stay transparent.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (get(x, y)) barColor else Color.TRANSPARENT
            }
        }
        val bitmap = Bitmap.createBitmap(
            width, height, Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
