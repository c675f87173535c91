package cz.pelvalin.flow.rossmann.ui.components.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import resources.R

/**
 * A generic carousel component with optional auto-scrolling and page indicators.
 *
 * @param count The total number of items in the carousel.
 * @param circularIndex Strategy for the initial pager page, the number of pager pages and the
 *                      mapping of pager positions to item indices.
 * @param modifier Modifier to be applied to the root Column containing the carousel.
 * @param autoScrollDelay Duration in milliseconds between automatic page transitions. If 0 (default),
 *                        auto-scrolling is disabled.
 * @param contentPadding Padding to apply around the content inside the pager.
 * @param pageSize Specification for how each page should be sized horizontally. Defaults to fill
 *                 the entire available width.
 * @param beyondBoundsPageCount Number of pages to compose and layout outside the visible bounds.
 * @param pageSpacing Space between pages.
 * @param onPage Callback invoked with the item index when the current page changes while
 *               auto-scrolling is enabled.
 * @param pageContent Composable function that renders the content for each page. Receives the
 *                    item index resolved by the circular index strategy.
 *
 * The carousel behavior:
 * - Auto-scroll pauses while the user drags the pager
 * - A pager left between two pages is snapped to the current page before auto-scrolling continues
 * - Centered page indicators show current position
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Carousel(
    count: Int,
    circularIndex: CircularIndex,
    modifier: Modifier = Modifier,
    autoScrollDelay: Long = 0,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    onPage: (Int) -> Unit = {},
    pageContent: @Composable (Int) -> Unit,
) {
    // rememberPagerState reads initialPage only when the state is first created, so later changes
    // to the strategy do not move the pager.
    val initialPage = circularIndex.initialIndex
    val pagerState = rememberPagerState(initialPage = initialPage) { circularIndex.upperBound(count) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The pager can hold a different number of pages than there are items. Each pager position
        // is resolved to an item index by wrapIndex. With count 0, pages are laid out but
        // pageContent is never called.
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSize = pageSize,
            beyondViewportPageCount = beyondBoundsPageCount,
            pageSpacing = pageSpacing,
        ) { index ->
            if (count > 0) {
                // Calculate the actual item index using circular index strategy
                val itemIndex = circularIndex.wrapIndex(index, count)
                pageContent(itemIndex)
            }
        }

        // The indicator gets the item count, not the pager page count, and getKey maps each pager
        // position to its item index through the same strategy as the pages.
        PageIndicator(
            state = pagerState,
            pageCount = count,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.pageIndicatorPadding)),
            pageIndex = { index -> circularIndex.wrapIndex(index, count) },
        )
    }

    // Zero or a negative delay disables auto-scroll. Neither effect is launched, so there is no
    // drag tracking and no onPage call.
    val isAutoScrollOn = autoScrollDelay > 0
    if (isAutoScrollOn) {
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

        // Keyed on both currentPage and isDragged, so every page change or drag start/end cancels
        // the running delay or animation and starts a fresh cycle with the full delay.
        LaunchedEffect(pagerState.currentPage, isDragged) {
            // Park the auto scroll while dragging
            if (isDragged) return@LaunchedEffect

            // If the user left the pager between two pages, snap it to the current page
            if (pagerState.currentPageOffsetFraction != 0.0f && !pagerState.isScrollInProgress) {
                // Snapping before the delay keeps the next animation starting from a whole page.
                // It is skipped while a scroll is still running so it does not interrupt it.
                pagerState.scrollToPage(
                    pagerState.currentPage,
                )
            }
            delay(autoScrollDelay)
            // Positions are pager pages, not items, so the bound comes from the strategy's page
            // count. For example, with 5 pager pages, page 4 moves to 0 and every other page moves
            // to the next one.
            val nextPage = when {
                pagerState.currentPage < circularIndex.upperBound(count) - 1 -> pagerState.currentPage + 1
                else -> 0
            }
            // The change of currentPage this causes relaunches the effect above, and that relaunch
            // is what keeps auto-scrolling going.
            pagerState.animateScrollToPage(nextPage)
        }

        // Callback
        LaunchedEffect(pagerState.currentPage) {
            // This also fires once for the initial page. It is only launched when auto-scroll is
            // on, so onPage is silent otherwise.
            if (count > 0) onPage(circularIndex.wrapIndex(pagerState.currentPage, count))
        }
    }
}

/**
 * A cyclic carousel with optional auto-scrolling.
 *
 * This is a convenience wrapper around the generic [Carousel] composable using the
 * [CircularIndex.InfiniteIndex] strategy.
 *
 * @param count The number of carousel items in the carousel.
 * @param modifier Modifier to be applied to the carousel.
 * @param autoScrollDelay Duration in milliseconds between automatic page transitions.
 *                        If provided, the carousel scrolls automatically. Default is 0 (disabled).
 * @param contentPadding Padding around the content inside the pager.
 * @param pageSize Specification for how the page should be sized. Default is [PageSize.Fill],
 *                 which fills the entire width of the pager.
 * @param beyondBoundsPageCount Number of pages to compose and layout outside the visible bounds.
 * @param pageSpacing Space between pages.
 * @param onPage Callback receiving the item index when the current page changes while
 *               auto-scrolling is enabled.
 * @param pageContent Composable function rendering the content for each page. Receives
 *                    the item index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CyclicCarousel(
    count: Int,
    modifier: Modifier = Modifier,
    autoScrollDelay: Long = 0,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    onPage: (Int) -> Unit = {},
    pageContent: @Composable (Int) -> Unit,
) {
    // This fixes the strategy to InfiniteIndex. Paging, wrapping and the start page all follow
    // from it.
    Carousel(
        count = count,
        circularIndex = CircularIndex.InfiniteIndex,
        modifier = modifier,
        autoScrollDelay = autoScrollDelay,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondBoundsPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        onPage = onPage,
        pageContent = pageContent,
    )
}

/**
 * A cyclic carousel that displays items from a provided list.
 *
 * This is a convenience wrapper around [CyclicCarousel] that accepts a list of items
 * and renders the item at each resolved index.
 *
 * @param T The type of items in the carousel.
 * @param pages List of items to display in the carousel.
 * @param modifier Modifier to be applied to the root carousel composable.
 * @param autoScrollDelay Duration in milliseconds between automatic page transitions.
 *                        If provided, the carousel scrolls automatically. Default is 0 (disabled).
 * @param contentPadding Padding around the content inside the pager.
 * @param pageSize Specification for how the page should be sized. Default is [PageSize.Fill],
 *                 which fills the entire width of the pager.
 * @param beyondBoundsPageCount Number of pages to compose and layout outside the visible bounds.
 * @param pageSpacing Space between pages.
 * @param onPage Callback receiving the item index when the current page changes while
 *               auto-scrolling is enabled.
 * @param pageContent Composable function rendering the content for each page. Receives
 *                    the item of type [T] at the corresponding index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> CyclicCarousel(
    pages: List<T>,
    modifier: Modifier = Modifier,
    autoScrollDelay: Long = 0,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    onPage: (Int) -> Unit = {},
    pageContent: @Composable (T) -> Unit,
) {
    // The resolved index is used directly to read from pages. onPage still receives that index,
    // not the item.
    CyclicCarousel(
        count = pages.size,
        modifier = modifier,
        autoScrollDelay = autoScrollDelay,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondBoundsPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        onPage = onPage,
        pageContent = { index -> pageContent(pages[index]) },
    )
}
