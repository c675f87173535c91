/*
 * Draws a timed cross-fade from a start painter to an end painter. The timer starts at the first
 * draw. Each later draw computes progress from the elapsed time and draws both painters centred at
 * blended alphas. Incrementing the state-backed frameCount during drawing invalidates the draw, so
 * another frame follows until the fade completes. After that only the end painter is drawn, and
 * the start painter is released.
 */
package image.crossfade

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

internal class CrossfadePainter(
    private var start: Painter?,
    private val end: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val fadeStart: Boolean,
    private val preferExactIntrinsicSize: Boolean,
) : Painter() {

    /**
     * The value -1 means not started yet, so the fade is timed from the first draw rather than
     * from construction.
     */
    private var startTimeMillis = -1L

    private var alpha: Float by mutableStateOf(1f)
    private var colorFilter: ColorFilter? by mutableStateOf(null)
    /**
     * This is Compose state because changing it inside onDraw schedules the next frame.
     */
    private var frameCount: Int by mutableStateOf(0)
    private var isComplete = false

    private fun scaleSize(srcSize: Size, dstSize: Size): Size {
        // When either size is unknown or empty, the painter is drawn at the full destination size.
        if (srcSize == Size.Unspecified || srcSize.isEmpty() || dstSize == Size.Unspecified || dstSize.isEmpty()) {
            return dstSize
        }
        // For example, with Fit, a 100x50 source and a 200x200 destination, the factor is 2,
        // giving 200x100.
        return srcSize * contentScale.computeScaleFactor(srcSize, dstSize)
    }

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        // Returning true tells Compose that this painter applies alpha itself, so the caller does
        // not add a layer for it.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() {
            // A null painter counts as zero size, so the max below reduces to the other painter's
            // size.
            val s = start?.intrinsicSize ?: Size.Zero
            val e = end?.intrinsicSize ?: Size.Zero
            return when {
                s != Size.Unspecified && e != Size.Unspecified -> {
                    // For example, a 100x50 start and an 80x120 end give 100x120.
                    Size(max(s.width, e.width), max(s.height, e.height))
                }
                // When one size is unknown, the known one is used only if preferExactIntrinsicSize
                // is set, and otherwise the result is unspecified.
                preferExactIntrinsicSize && s != Size.Unspecified -> s
                preferExactIntrinsicSize && e != Size.Unspecified -> e
                else -> Size.Unspecified
            }
        }

    override fun DrawScope.onDraw() {
        if (isComplete) {
            drawCentered(end, alpha)
        } else {
            val now = SystemClock.uptimeMillis()
            if (startTimeMillis == -1L) startTimeMillis = now
            // For example, 150 ms into a 300 ms fade gives 0.5, and the coercion caps the value at
            // 1 once the time has passed.
            val normalized = ((now - startTimeMillis) / durationMillis.toFloat()).coerceIn(0f, 1f)

            val endAlpha = alpha * normalized
            // At 0.5 with alpha 1, the end is drawn at 0.5 and the start at 0.5 when fading, or at
            // 1 when it is not.
            val startAlpha = if (fadeStart) alpha * (1 - normalized) else alpha
            isComplete = normalized >= 1f

            drawCentered(start, startAlpha)
            drawCentered(end, endAlpha)

            if (isComplete) {
                // On the last frame the start painter is dropped, so later draws take the
                // isComplete branch with the end painter alone.
                start = null
            } else {
                frameCount++
            }
        }
    }

    private fun DrawScope.drawCentered(painter: Painter?, alpha: Float) {
        // Skipping a zero alpha means the end painter is not drawn at all on the first frame.
        if (painter == null || alpha <= 0f) {
            return
        }

        val intrinsicSize = painter.intrinsicSize
        val scaledSize = scaleSize(intrinsicSize, size)
        when {
            size != Size.Unspecified && !size.isEmpty() -> {
                // For example, a 200x200 area with 200x100 content gives a height overflow of 50,
                // so the content spans y 50 to 150; with cropped, larger content the overflow
                // turns negative and the inset grows the area instead.
                val widthOverflow = (size.width - scaledSize.width) / 2f
                val heightOverflow = (size.height - scaledSize.height) / 2f

                drawContext.transform.inset(
                    widthOverflow,
                    heightOverflow,
                    widthOverflow,
                    heightOverflow
                )

                with(painter) {
                    draw(scaledSize, alpha, colorFilter)
                }

                // The inset is undone because the transform stays in effect for the second painter
                // drawn in the same onDraw.
                drawContext.transform.inset(
                    -widthOverflow,
                    -heightOverflow,
                    -widthOverflow,
                    -heightOverflow
                )
            }
            else -> {
                // Without a known, non-empty area there is nothing to centre in, so the painter is
                // drawn without offsets.
                with(painter) {
                    draw(scaledSize, alpha, colorFilter)
                }
            }
        }
    }

}
