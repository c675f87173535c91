/*
 * Reads EXIF orientation and redraws a bitmap upright. readExifInfo parses EXIF only when the
 * policy and MIME type allow it and otherwise returns EMPTY. applyExifTransform mirrors and
 * rotates about the centre, shifts the result back to the origin, and draws it into a new bitmap
 * with the right dimensions.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import coil.decode.ExifOrientationPolicy

object ExifTransformer {

    /**
     * The shared paint filters and anti-aliases so rotated pixels are smoothed.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun readExifInfo(mimeType: String?, source: qp.e_2, exifOrientationPolicy: ExifOrientationPolicy): ExifInfo {
        if (ExifOrientationUtils.shouldApplyExif(exifOrientationPolicy, mimeType)) {
            // The wrapper keeps available() non-zero until the data runs out.
            val inputStream = EofAwareInputStream(source.l1().w1())
            val exifInterface = ExifInterface(inputStream)
            return ExifInfo(
                flipped = exifInterface.isFlipped,
                rotation = exifInterface.rotationDegrees
            )
        }
        return ExifInfo.EMPTY
    }

    fun applyExifTransform(bitmap: Bitmap, exifInfo: ExifInfo): Bitmap {
        // When nothing changes, the same bitmap is returned and is not recycled.
        if (!exifInfo.flipped && !ExifOrientationUtils.hasRotation(exifInfo)) {
            return bitmap
        }

        val matrix = Matrix()
        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f

        if (exifInfo.flipped) {
            // Post operations compose in order, so mirroring happens before rotation.
            matrix.postScale(-1f, 1f, cx, cy)
        }
        if (ExifOrientationUtils.hasRotation(exifInfo)) {
            matrix.postRotate(exifInfo.rotation.toFloat(), cx, cy)
        }

        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // Rotating about the centre moves the bounds: a 400x200 bitmap turned 90 degrees maps to
        // left 100 and top -100, so translating by (-100, 100) places it at the origin of a
        // 200x400 output.
        matrix.mapRect(rectF)
        val dx = rectF.left
        val dy = rectF.top
        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(-dx, -dy)
        }

        val output = if (ExifOrientationUtils.swapsDimensions(exifInfo)) {
            Bitmap.createBitmap(bitmap.height, bitmap.width, b5.a_2.c(bitmap))
        } else {
            Bitmap.createBitmap(bitmap.width, bitmap.height, b5.a_2.c(bitmap))
        }

        val canvas = Canvas(output)
        canvas.drawBitmap(bitmap, matrix, paint)

        // The input bitmap is recycled here, so callers must use only the returned bitmap after
        // any real transform.
        bitmap.recycle()
        return output
    }
}
