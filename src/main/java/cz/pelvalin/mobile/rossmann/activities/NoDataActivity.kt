/*
 * Hosts a single NoDataFragment inside the base activity, with a fixed screen name and a companion
 * launcher bound to this class.
 */
package cz.pelvalin.mobile.rossmann.activities

import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.fragments.NoDataFragment
import app.base.ActivityNavigator as ActivityLauncher
import app.base.BaseActivity as BaseFragmentActivity

class NoDataActivity : BaseFragmentActivity() {
    companion object : ActivityLauncher(NoDataActivity::class.java)

    override val screenName = "Nedostupné CRM"

    /**
     * Creates new [NoDataFragment] instance.
     *
     * @return the fragment
     */
    override fun createFragment(): Fragment {
        // A new fragment instance is created on every call.
        return NoDataFragment()
    }
}
