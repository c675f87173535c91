package content

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import analytics.installAnalytics
import app.analytics.AnalyticsHub
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import store.appModules
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The main navigation graph in a plain activity, as the main screen hosts it, with the preferences App.onCreate opens. */
class Host(vararg modules: Module) {
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { app ->
        AnalyticsHub.installAnalytics(app)
        AppPreferences.init(app)
        stopKoin()
        startKoin { androidContext(app); modules(appModules + modules.toList()) }
    }
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = NavHostFragment.create(R.xml.navigation_main).also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow()
    }
    val nav: NavController get() = host.navController

    /** The screen now shown, after the main looper ran what was posted. */
    val screen: Fragment get() = idle().let { host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last() }

    fun idle() = ShadowLooper.idleMainLooper()
}
