package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import barcode.BarcodeRenderer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation
import app.draw.f2_2
import app.draw.k0_2
import d2.p_2
import b1.a_2
import xb.b_2

object BarcodeGenerator : BarcodeRenderer {
    private fun encodeMatrix(
        payload: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, Any>? = null
    ): b_2 {
        return try {
            com.google.zxing.b_2().a(payload, format, width, height, hints)
        } catch (exception: Exception) {
            // Every writer failure is rethrown as WriterException, so the single catch in render
            // covers all encoding errors.
            throw if (exception is WriterException) exception else WriterException(exception)
        }
    }

    /**
     * An unknown format name yields null instead of throwing IllegalArgumentException.
     */
    private fun parseFormat(rawFormat: String): BarcodeFormat? = kotlin.runCatching {
        BarcodeFormat.valueOf(rawFormat)
    }.getOrNull()

    override fun render(
        payload: String,
        format: String,
        color: Long,
        size: Long,
        rotation: BarcodeRotation,
    ): Painter? {
        // If either size component is zero or negative there is nothing to draw, so this returns
        // null.
        if (p_2.g(size) <= 0 || p_2.f(size) <= 0) return null
        val resolvedFormat = parseFormat(format) ?: return null
        // R90 and R270 swap the two size components before encoding, and other rotations keep
        // their order.
        val isTransposed = rotation == BarcodeRotation.R270 || rotation == BarcodeRotation.R90
        val encodeWidth = if (isTransposed) p_2.f(size) else p_2.g(size)
        val encodeHeight = if (isTransposed) p_2.g(size) else p_2.f(size)

        return try {
            encodeMatrix(
                payload, resolvedFormat, encodeWidth, encodeHeight
            ).apply {
                l(rotation.degrees)
            }.toBitmap(f2_2.j(color)).let { bitmap ->
                a_2(k0_2.c(bitmap))
            }
        } catch (exception: WriterException) {
            // An unencodable payload gives null, the same result as the other rejection paths.
            null
        }
    }

    fun b_2.toBitmap(barColor: Int): Bitmap {
        // The pixels are stored row by row, so cell (x, y) sits at index y * k() + x. Cells where
        // f is false stay transparent.
        val pixels = IntArray(k() * h())
        for (y in 0 until h()) {
            val offset = y * k()
            for (x in 0 until k()) {
                pixels[offset + x] = if (f(x, y)) barColor else Color.TRANSPARENT
            }
        }
        val bitmap = Bitmap.createBitmap(
            k(), h(), Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, k(), 0, 0, k(), h())
        return bitmap
    }
}
