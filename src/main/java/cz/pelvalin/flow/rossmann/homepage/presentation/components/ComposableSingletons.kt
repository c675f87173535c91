package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.pelvalin.flow.rossmann.ui.components.progress.PagerProgressIndicator

/**
 * List item that shows the pager progress indicator.
 */
internal val progressIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    PagerProgressIndicator()
}
