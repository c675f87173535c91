package app.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.R

abstract class BaseActivity : AppCompatActivity() {

    protected open val screenName: String? = null

    /**
     * The screen's one fragment, shown in a container (vContainer) that fills the window; null where
     * the activity sets its own content.
     */
    protected open fun createFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createFragment()?.let { fragment ->
            setContentView(FrameLayout(this).apply { id = R.id.vContainer })
            // After a restart the fragment manager brings back the fragment it held.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(R.id.vContainer, fragment).commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first; a null name skips tracking.
        screenName?.let { AnalyticsHub.trackScreen(it) }
    }
}
