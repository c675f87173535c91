/*
 * Stacks a header over scrollable content in a Box and slides the header up and back down as the
 * content scrolls. The header Column measures its own height into state. That height limits how
 * far the header may slide, and it is passed to scrollableContent as a Dp so the content can leave
 * room at its top. A nested-scroll connection on the Box sees each scroll delta before the child
 * does and moves the header offset by that delta.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import theme.AppTheme

@Composable
fun ScrollableContentWithHeader(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentModifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    scrollableContent: @Composable (Dp) -> Unit,
) {
    val headerHeightPxState = remember { mutableStateOf(0f) }
    val contentOffsetPxState = remember { mutableStateOf(0f) }
    val density = LocalDensity.current
    // Moves the header along with the scroll, between fully hidden and fully shown,
    // without consuming any of the scroll
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val y = available.y
                // Example: with a 200px header at offset -50, an upward drag of -80 gives -130, a
                // further -100 clamps at -200 (fully hidden), and a downward +300 clamps at 0.
                contentOffsetPxState.value = (contentOffsetPxState.value + y).coerceIn(
                    -headerHeightPxState.value,
                    0f
                )
                // Returning zero leaves the whole delta to the child, so the list still scrolls by
                // the full amount while the header moves.
                return Offset.Zero
            }
        }
    }

    Box(modifier = modifier
        .fillMaxSize()
        .then(
            if (enabled) {
                Modifier.nestedScroll(
                    nestedScrollConnection
                )
            } else {
                Modifier
            }
        )
    ) {
        with(density) {
            val offsetPx = headerHeightPxState.value.toDp()

            // The scrollable content is shown only once the header height is known
            if (offsetPx > 0.dp) {
                scrollableContent(offsetPx)
            }
        }
        // Declared after the content, the header is drawn on top of it. The offset moves only
        // where it is placed, so its measured height stays the full header height.
        Column(
            modifier = contentModifier
                .onGloballyPositioned { coordinates ->
                    headerHeightPxState.value = coordinates.size.height.toFloat()
                }
                .offset {
                    IntOffset(0, contentOffsetPxState.value.roundToInt())
                }
                .background(AppTheme.colors.headerBackground)
        ) {
            headerContent()
        }
    }
}
