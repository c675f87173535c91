/*
 * Holds one composable lambda that draws a CircularProgressIndicator, created once as an object
 * field and reused by ProgressView.
 */
package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

// Shared icon slot content for the progress view.
@Suppress("ktlint")
internal object ComposableSingletonsLoadingViewKt {
  /**
   * Takes no progress value, so the material3 indicator spins indefinitely.
   */
  @JvmField
  val progressIndicator: @Composable ColumnScope.() -> Unit = {
    CircularProgressIndicator()
  }
}
