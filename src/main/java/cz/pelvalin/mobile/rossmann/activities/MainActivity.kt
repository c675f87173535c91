/*
 * Routes a user from the splash screen either to the intro flow or into the main application
 * fragment, and forwards later app links to that fragment. onStart starts routing at once for
 * clear-task intents, or after a two-second splash delay that onStop cancels. Each incoming intent
 * is checked for a notification open and tracked.
 */
package cz.pelvalin.mobile.rossmann.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHub
import app.base.ActivityNavigator
import app.base.BaseActivity
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.utils.hotfixFcmToken
import cz.pelvalin.mobile.rossmann.fragments.ApplicationFragment
import cz.pelvalin.mobile.rossmann.fragments.SplashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pushnotifications.PushMessageHandler as PushMessageHelper
import settings.GetSettingUseCase
import app.storage.AppPreferences

class MainActivity : BaseActivity() {

    private val loginStateProvider: GetSettingUseCase by inject()
    /**
     * Read once from the starting intent on first access, so later intents never change it.
     */
    private val isFromClientMessageDialog by lazy {
        intent?.extras?.getBoolean("ARG_FROM_CLIENT_MESSAGE_DIALOG") ?: false
    }
    /**
     * Throws if the container holds no fragment, so it is only read after setContentView has run.
     */
    private val currentFragment: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Runs only while started. A user who is not logged in, or for whom the setting returns true,
     * goes to IntroActivity. Otherwise the splash is replaced by ApplicationFragment, and an
     * ApplicationFragment already shown is left in place on a repeated call.
     */
    private fun continueToAppOrLogin() {
        lifecycleScope.launchWhenStarted {
            if (!AppPreferences.isLoggedIn) {
                IntroActivity.launch(this@MainActivity, intent.data)
            } else if (loginStateProvider.execute()) {
                IntroActivity.launch(this@MainActivity, intent.data)
            } else if (currentFragment !is ApplicationFragment) {
                // The intent's own URI wins; otherwise the URL the push helper reads from the
                // intent is used.
                val deepLink = intent.data?.toString() ?: PushMessageHelper.getUrl(intent)
                val applicationFragment = ApplicationFragment()
                applicationFragment.arguments = bundleOf(
                    "ARG_FROM_CLIENT_MESSAGE_DIALOG" to isFromClientMessageDialog,
                    "KEY_DEEPLINK" to deepLink,
                )
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, applicationFragment)
                    .setPrimaryNavigationFragment(applicationFragment)
                    .commit()
            }
        }
    }

    /**
     * For example, flags that include FLAG_ACTIVITY_CLEAR_TASK leave a nonzero result, so this
     * returns true.
     */
    private fun isClearTaskIntent(intent: Intent): Boolean =
        intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0

    private fun trackNotificationOpen(intent: Intent) {
        val fromNotification = intent.extras?.getBoolean("ARG_FROM_NOTIFICATION") ?: false
        // Counts an open either from the flag set by createNotificationIntent or from a push
        // message id in the intent.
        if (fromNotification || PushMessageHelper.hasMessageId(intent)) {
            AnalyticsHub.trackEvent(Events.Application.notificationOpened())
        }
    }

    private var splashJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            hotfixFcmToken()
        }

        setContentView(R.layout.activity_main)
        intent?.let(::trackNotificationOpen)

        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return
        Log.d("RBi", "intnet: ${intent.dataString}")

        trackNotificationOpen(intent)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is ApplicationFragment) fragment.onAppLink(intent)
    }

    override fun onStart() {
        super.onStart()
        if (isClearTaskIntent(intent)) {
            continueToAppOrLogin()
        }
        if (currentFragment is SplashFragment) {
            // The delay restarts on each onStart, so a user who leaves after one second waits the
            // full two seconds again on return.
            splashJob = lifecycleScope.launchWhenStarted {
                delay(2000L)
                continueToAppOrLogin()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        splashJob?.cancel()
    }

    companion object : ActivityNavigator(MainActivity::class.java) {
        fun createNotificationIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).putExtra("ARG_FROM_NOTIFICATION", true)
        }
    }
}
