package app.base

import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsHub

abstract class BaseActivity : AppCompatActivity() {

    protected open val screenName: String? = null

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first; a null name skips tracking.
        screenName?.let { AnalyticsHub.trackScreen(it) }
    }
}
