/*
 * Reports a screen view to analytics on every resume for subclasses that override screenName.
 */
package ui.base

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHub

abstract class BaseFragment : Fragment() {
    protected open val screenName: String? = null

    override fun onResume() {
        super.onResume()
        screenName?.also { AnalyticsHub.trackScreen(it) }
    }
}
