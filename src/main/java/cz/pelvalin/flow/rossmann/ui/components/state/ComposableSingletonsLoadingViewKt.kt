package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import u.g_2

// Shared icon slot content for the progress view.
@Suppress("ktlint")
internal object ComposableSingletonsLoadingViewKt {
  /**
   * Kept in one field, so every ProgressView passes the same lambda instance.
   */
  @JvmField
  val `lambda-1`: @Composable g_2.() -> Unit = {
    CircularProgressIndicator()
  }
}
