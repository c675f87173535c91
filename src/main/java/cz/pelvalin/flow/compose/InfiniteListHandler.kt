package cz.pelvalin.flow.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 *
 * A Composable function to facilitate infinite scrolling in a LazyColumn.
 * This function will call the onLoadMore callback when the user has scrolled
 * close to the end of the list.
 *
 * @param state The scroll state of the LazyColumn.
 * @param threshold The number of items from the end of the list at which the onLoadMore
 *               callback should be triggered. Default is 2.
 * @param onLoadMore Callback to be invoked when more items need to be loaded.
 */
@Composable
fun InfiniteListHandler(
    state: LazyListState,
    threshold: Int = 2,
    onLoadMore: () -> Unit
) {
    val loadMore = remember {
        // Derived so readers update only when the boolean flips, not on every scroll offset
        // change.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            // With 20 items and threshold 2, last visible index 18 gives 19 > 18, so loading
            // starts.
            layoutInfo.totalItemsCount.let { total ->
                // Position of the last visible item, counted from one.
                // Empty lists never trigger.
                ((layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1).let { last ->
                    total != 0 && last > total - threshold
                }
            }
        }
    }


    // Keyed on the flag, so onLoadMore runs once each time it turns true.
    LaunchedEffect(key1 = loadMore.value) {
        if (loadMore.value) {
            onLoadMore()
        }
    }
}
