/*
 * Picks the first screen of the intro flow and hands over to the main screen once onboarding ends.
 * onCreate inflates the intro navigation graph and, after the setting use case answers, starts it
 * at the welcome page or at login. A later intent with the onboarding-finished action launches
 * MainActivity. launch() opens this activity in a fresh task with an optional URI.
 */
package cz.pelvalin.mobile.rossmann.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import cz.pelvalin.mobile.rossmann.R
import app.binding.ActivityIntroBinding
import cz.pelvalin.mobile.viewbinding.activityViewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import settings.GetSettingUseCase

/**
 * Intro activity used for start of the application required steps.
 */
class IntroActivity : BaseActivity() {

    private val binding by activityViewBinding(ActivityIntroBinding::inflate)
    private val loginStateProvider: GetSettingUseCase by inject()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)

        binding.navHost.getFragment<NavHostFragment>().also { host ->
            val navGraph = host.navController.navInflater.inflate(R.xml.navigation_intro)
            // The start destination depends on the suspending setting lookup, so the graph is set
            // only after execute() returns: true gives the welcome page, false gives login.
            lifecycleScope.launch {
                navGraph.setStartDestination(
                    if (loginStateProvider.execute()) R.id.destination_welcome_page else R.id.destination_login
                )
                host.navController.graph = navGraph
            }
            navController = host.navController
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when (intent?.action) {
            "cz.pelvalin.mobile.rossmann.onboarding.finished" -> {
                // this.intent is still the intent that started this activity, not the new one, so
                // the original deep link is passed on.
                MainActivity.launch(this, this.intent.data, clearTask = true)
            }
        }
    }

    companion object {
        fun launch(context: Context, uri: Uri?) {
            val intent = Intent(context, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            context.startActivity(intent)
        }
    }
}
