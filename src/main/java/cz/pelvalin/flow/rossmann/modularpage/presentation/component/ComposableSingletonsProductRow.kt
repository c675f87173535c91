package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.pelvalin.flow.rossmann.ui.components.progress.PagerProgressIndicator

/**
 * Progress indicator shown as a lazy list item of the product row.
 */
internal val productRowProgressItem: @Composable LazyItemScope.() -> Unit = {
    PagerProgressIndicator()
}
