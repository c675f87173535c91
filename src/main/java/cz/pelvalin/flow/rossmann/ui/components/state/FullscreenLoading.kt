package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.design.components.screenPaddings

/**
 * Displays a full-screen loading view with an optional title and message.
 *
 * @param title Optional title to display.
 * @param message Optional message to display.
 */
@Composable
fun FullscreenProgress(
  title: String? = null,
  message: String? = null,
) {
  // fillMaxSize is applied before screenPaddings, and callers cannot pass their own modifier here.
  ProgressView(
    title = title,
    message = message,
    modifier =
      Modifier
        .fillMaxSize()
        .screenPaddings(),
  )
}
