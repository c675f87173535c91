/*
 * Hosts an OfflineFragment under a fixed screen title and replaces the default back handling in
 * one case.
 */
package cz.pelvalin.mobile.rossmann.activities

import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.fragments.OfflineFragment
import app.base.ActivityNavigator as ActivityLauncher
import app.base.BaseActivity as BaseFragmentActivity

class OfflineActivity : BaseFragmentActivity() {

    companion object : ActivityLauncher<OfflineActivity>(OfflineActivity::class.java)

    override fun getScreenTitle() = "Offline mód"

    override fun createFragment(): Fragment {
        return OfflineFragment()
    }

    override fun onBackPressed() {
        // When P().p0() returns zero, finishAffinity closes this activity and those below it in
        // the task; otherwise default back handling runs.
        if (P().p0() == 0) finishAffinity() else super.onBackPressed()
    }
}
