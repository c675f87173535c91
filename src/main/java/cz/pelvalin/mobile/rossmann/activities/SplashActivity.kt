/*
 * Launch screen that hosts SplashFragment and, as its listener, waits for proceed() to pick the
 * next screen. onCreate first closes an instance brought to front with no extras, then handles a
 * launch from a notification once per fresh creation. proceed runs in lifecycleScope, checks
 * UserPreferences and SessionStore, and starts IntroActivity or MainActivity with the same start
 * flags, passing the current intent along.
 */
package cz.pelvalin.mobile.rossmann.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.ActivityNavigator as ActivityLauncher
import app.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import fragments.SplashFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import preferences.UserPreferences
import session.SessionStore

class SplashActivity : BaseActivity(), SplashFragment.Listener {

    companion object : ActivityLauncher(SplashActivity::class.java) {
        private const val ARG_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION"

        fun createIntent(
            context: Context,
            clearTask: Boolean,
            fromNotification: Boolean
        ): Intent = buildIntent(context, clearTask, null).apply {
            putExtra(ARG_FROM_NOTIFICATION, fromNotification)
        }
    }

    private val sessionStore: SessionStore by inject()

    private val fromNotification: Boolean by lazy {
        // A missing intent or missing extras yield false; lazy, so the intent is read only on
        // first use.
        intent?.extras?.getBoolean(ARG_FROM_NOTIFICATION) ?: false
    }

    override val screenName: String = "Splash"

    override fun createFragment(): Fragment = SplashFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 &&
            intent?.extras == null) {
            // brought to front again without any extras: close this instance
            finish()
            return
        }

        // savedInstanceState is null only on a fresh creation, so a recreation such as rotation
        // does not repeat this call.
        if (fromNotification && savedInstanceState == null) {
            FirebaseAnalytics.getInstance(this).a("notification_opened", null)
        }
    }

    override fun proceed() {
        lifecycleScope.launch {
            if (!UserPreferences.isIntroCompleted()) {
                IntroActivity.start(this@SplashActivity, true, true, intent)
            } else {
                // A true result from needsIntro sends the user to the intro; false goes to
                // MainActivity.
                val acceptedTcs = sessionStore.needsIntro()
                if (!acceptedTcs)
                    MainActivity.start(this@SplashActivity, true, true, intent)
                else IntroActivity.start(this@SplashActivity, true, true, intent)
            }
        }
    }
}
