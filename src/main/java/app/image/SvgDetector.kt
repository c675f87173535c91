/*
 * Decides whether a source holds SVG from two byte checks that must both pass: one for '<' at
 * offset 0, and one for '<svg' with bounds 0 and 1024, where a result of -1 means no match.
 */
package app.image

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object SvgDetector {

    private val svgTag: ByteString = "<svg".encodeUtf8()
    private val leftAngle: ByteString = "<".encodeUtf8()

    fun isSvg(dimensionScaler: DimensionScaler, source: qp.e_2): Boolean {
        return source.z0(0L, leftAngle) &&
            b5.i_2.a(source, svgTag, 0L, 1024L) != -1L
    }
}
