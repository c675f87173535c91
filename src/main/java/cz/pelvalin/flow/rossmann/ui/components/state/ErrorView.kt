/*
 * Builds error screens on top of MessageView: one overload takes any actions content, and the
 * other wraps a single DefaultButton into that slot.
 */
package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import resources.R
import androidx.compose.foundation.layout.ColumnScope

/**
 * Arguments go to MessageView by position, so their order must match MessageView's parameters.
 */
@Composable
fun ErrorView(
  title: String?,
  message: String?,
  modifier: Modifier = Modifier,
  painter: Painter = painterResource(R.drawable.error_image),
  actions: @Composable ColumnScope.() -> Unit,
) {
  MessageView(
    title,
    message,
    modifier,
    painter,
    actions,
  )
}

/**
 * The button label defaults to the errorButtonText string resource, and a click calls
 * onActionClick.
 */
@Composable
fun ErrorView(
  title: String?,
  message: String?,
  onActionClick: () -> Unit,
  modifier: Modifier = Modifier,
  buttonText: String = stringResource(R.string.errorButtonText),
  painter: Painter = painterResource(R.drawable.error_image),
) {
  // Named arguments route to the slot overload, which keeps the same default error image.
  ErrorView(
    title = title,
    message = message,
    modifier = modifier,
    painter = painter,
    actions = {
      DefaultButton(buttonText, onActionClick)
    },
  )
}
