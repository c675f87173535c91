/*
 * Wraps content in a box that reacts to pull-down gestures and shows a themed refresh indicator at
 * the top centre while refreshing is true.
 */
package cz.pelvalin.flow.rossmann.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.RossmannDesignSystem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshBox(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The state object is remembered across recompositions and drives both the gesture handling
    // and the indicator's position.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    // pullRefresh works through nested scroll, so the pull only registers when content dispatches
    // scroll, such as a scrollable list.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.pullRefresh(
            state = state
        )
    ) {
        content()
        // Declared after content, so the indicator draws above it.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = RossmannDesignSystem.colors.accent,
            contentColor = RossmannDesignSystem.colors.text
        )
    }
}
