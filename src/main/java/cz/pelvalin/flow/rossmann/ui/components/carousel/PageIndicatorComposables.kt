/*
 * Draws a centred row of small rounded dots, each shrunk by its distance from a fractional
 * position. One overload takes that position directly. The other derives it from a PagerState's
 * current page, mapped through pageIndex, plus its offset fraction. Both cap the distance at one,
 * so only dots less than one step away rise above the smallest size.
 */
package cz.pelvalin.flow.rossmann.ui.components.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlin.math.abs

@Composable
fun PageIndicator(offset: Float, count: Int, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        for (idx in 0 until count) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .graphicsLayer {
                        // Distance from this dot to the offset; anything beyond one step falls
                        // back to 1.
                        val diff = abs(offset - idx).takeIf { it in scaleRange } ?: 1f
                        // Scale runs from 1 down to 0.6: offset 1.3 gives dot 1 a scale of 0.88
                        // and dot 2 a scale of 0.72.
                        val scale = 1f - 0.4f * diff
                        scaleX = scale
                        scaleY = scale
                    }
                    .background(
                        AppTheme.colors.indicator,
                        RoundedCornerShape(3.dp)
                    )
            )
        }
    }
}


@Composable
fun PageIndicator(state: PagerState, pageCount: Int, modifier: Modifier = Modifier, pageIndex: (Int) -> Int = { it }) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Recomputed from the pager's page and offset fraction; the pageCount key rebuilds it when
        // the dot count changes.
        val floatingPosition by remember(pageCount) { derivedStateOf {
            if (pageCount > 0)
                // The offset fraction can be negative: mapped page 2 with fraction -0.3 gives 1.7,
                // between dots 1 and 2.
                pageIndex(state.currentPage) + state.currentPageOffsetFraction
            else 0f
        } }

        for (idx in 0 until pageCount) {
            Box(modifier = Modifier
                .size(12.dp)
                .graphicsLayer {
                    val diff = abs(floatingPosition - idx).takeIf { it in scaleRange } ?: 1f

                    // Scale runs from 1 down to 2/3: a distance of 0.25 gives 2.75 / 3, about
                    // 0.92.
                    val scale = (2 + (1 - diff)) / 3f
                    scaleX = scale
                    scaleY = scale
                }
                .background(
                    AppTheme.colors.indicator,
                    RoundedCornerShape(3.dp)
                )
            )
        }
    }
}

// Distances outside this range fall back to the smallest scale.
private val scaleRange = 0f..1f
