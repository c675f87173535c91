package encoding

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** Draws a barcode with ZXing into a bitmap of the given size: set modules in the colour, the rest transparent. */
object BarcodeEncoder {

    fun encode(
        value: String,
        @ColorInt color: Int,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>? = null,
    ): Bitmap {
        val matrix = MultiFormatWriter().encode(value, format, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) color else Color.TRANSPARENT
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

/** The ZXing formats in declaration order; the views' format attribute is an index into these names. */
object BarcodeFormatNames {
    val names: List<String> = BarcodeFormat.values().map { it.name }
}
