/*
 * Holds three composable lambdas with a ColumnScope receiver, each created once as an object
 * field.
 */
package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

// Empty slot contents shared by the message views.
@Suppress("ktlint")
internal object ComposableSingletonsMessageViewKt {
  /**
   * Draws nothing when invoked.
   */
  @JvmField
  val `lambda-1`: @Composable ColumnScope.() -> Unit = {
  }

  /**
   * Draws nothing, like `lambda-1`.
   */
  @JvmField
  val `lambda-2`: @Composable ColumnScope.() -> Unit = {
  }

  /**
   * Draws nothing, like the other two.
   */
  @JvmField
  val `lambda-3`: @Composable ColumnScope.() -> Unit = {
  }
}
