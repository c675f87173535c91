package cz.pelvalin.flow.rossmann.offline

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

/** Displays infomation about the offline mode.
 *
 * If the device just became online again, this activity simply automatically finish.
 */
class OfflineActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    WindowInsetsControllerCompat(window, window.decorView).run {
      // Status bar icons are drawn dark.
      isAppearanceLightStatusBars = true
    }

    setContent {
      OfflineFeature(this::finish)
    }

    // Back finishes this activity and all below it in the task, not just this screen.
    onBackPressedDispatcher.addCallback { finishAffinity() }
  }
}
