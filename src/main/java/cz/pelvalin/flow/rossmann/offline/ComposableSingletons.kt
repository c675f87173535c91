package cz.pelvalin.flow.rossmann.offline

import androidx.compose.runtime.Composable
import cz.pelvalin.flow.rossmann.ui.components.topbar.emptyTopAppBar
import scope.Relation

/**
 * Static composable lambdas of the offline screen.
 */
@Suppress("ClassName")
internal object ComposableSingletons {
  /**
   * One shared instance held by the object, so the same lambda is passed on every recomposition.
   */
  val emptyTopBar: @Composable () -> Unit = {
    emptyTopAppBar()
  }
  val emptyErrorContent: @Composable Relation.() -> Unit = {
    // The error view gets no extra content.
  }
}
