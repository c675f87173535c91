/*
 * Computes how far to shrink or scale an image from a source size to a target size under Coil's
 * FILL and FIT modes. The sample-size method works in powers of two, while the scale methods
 * return a plain ratio of target to source.
 */
package app.image

import coil.size.Scale
import kotlin.math.max
import kotlin.math.min

object DimensionScaler {

    @JvmStatic
    fun computeInSampleSize(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Int {
        // Integer division followed by highestOneBit rounds each ratio down to a power of two.
        // FILL takes the smaller one so both sides stay at least as large as the target, and FIT
        // takes the larger one. For 4000x3000 to 1000x1000, the ratios 4 and 3 become 4 and 2, so
        // FILL gives 2 and FIT gives 4.
        val sampleSize: Int = when (scale) {
            Scale.FILL -> minOf(
                Integer.highestOneBit(srcWidth / dstWidth),
                Integer.highestOneBit(srcHeight / dstHeight)
            )
            Scale.FIT -> maxOf(
                Integer.highestOneBit(srcWidth / dstWidth),
                Integer.highestOneBit(srcHeight / dstHeight)
            )
        }
        // A source smaller than the target gives a ratio of 0, and highestOneBit(0) is 0, so the
        // result is raised to 1.
        return sampleSize.coerceAtLeast(1)
    }

    @JvmStatic
    fun computeDoubleScale(srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: Scale): Double {
        val widthScale = dstWidth / srcWidth
        val heightScale = dstHeight / srcHeight
        // FILL takes the larger ratio so the image covers the target, and FIT takes the smaller so
        // it fits inside: 200x100 into 100x100 gives 1.0 for FILL and 0.5 for FIT.
        return when (scale) {
            Scale.FILL -> max(widthScale, heightScale)
            Scale.FIT -> min(widthScale, heightScale)
        }
    }

    @JvmStatic
    fun computeIntScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        // Widens the values to Double and reuses the Double version, so the result is not rounded.
        return computeDoubleScale(srcWidth.toDouble(), srcHeight.toDouble(), dstWidth.toDouble(), dstHeight.toDouble(), scale)
    }

    @JvmStatic
    fun computeFloatScale(srcWidth: Float, srcHeight: Float, dstWidth: Float, dstHeight: Float, scale: Scale): Float {
        val widthScale = dstWidth / srcWidth
        val heightScale = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthScale, heightScale)
            Scale.FIT -> min(widthScale, heightScale)
        }
    }
}
