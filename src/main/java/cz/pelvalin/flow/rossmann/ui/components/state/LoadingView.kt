/*
 * Shows optional title and message text with a spinner by delegating to MessageView.
 */
package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProgressView(
  title: String?,
  message: String?,
  modifier: Modifier = Modifier,
) {
  // The shared spinner lambda goes in as the fourth argument.
  MessageView(
    title,
    message,
    modifier,
    ComposableSingletonsLoadingViewKt.progressIndicator,
  )
}
