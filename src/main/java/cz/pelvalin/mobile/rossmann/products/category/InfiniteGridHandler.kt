/*
 * Turns the grid's scroll position into load-more events: a derived state is true while the last
 * visible item is near the end, and the effect calls onLoadMore only when that state turns from
 * false to true.
 */
package cz.pelvalin.mobile.rossmann.products.category

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/** Calls [onLoadMore] each time the grid shows one of its last [loadMoreVisibleItems] items. */
@Composable
fun InfiniteGridHandler(lazyGridState: LazyGridState, loadMoreVisibleItems: Int, onLoadMore: () -> Unit) {
    val loadMore = remember(lazyGridState) {
        derivedStateOf {
            val info = lazyGridState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            // With 20 items and loadMoreVisibleItems 3, the bound is 16, so showing index 16 or
            // later turns this true; an empty grid stays false.
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - loadMoreVisibleItems
        }
    }
    LaunchedEffect(loadMore) {
        snapshotFlow { loadMore.value }.distinctUntilChanged().filter { it }.collect { onLoadMore() }
    }
}
