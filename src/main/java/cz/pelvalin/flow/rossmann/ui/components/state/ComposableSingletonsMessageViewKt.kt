package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.runtime.Composable
import u.g_2

// Empty slot contents shared by the message views.
@Suppress("ktlint")
internal object ComposableSingletonsMessageViewKt {
  /**
   * These three slots draw nothing, and each field holds its own lambda object.
   */
  @JvmField
  val `lambda-1`: @Composable g_2.() -> Unit = {
  }

  @JvmField
  val `lambda-2`: @Composable g_2.() -> Unit = {
  }

  @JvmField
  val `lambda-3`: @Composable g_2.() -> Unit = {
  }
}
