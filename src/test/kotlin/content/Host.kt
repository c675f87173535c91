package content

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.mobile.rossmann.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The main navigation graph in a plain activity, as the main screen hosts it, in the app App.onCreate set up. */
class Host {
    val app: Application = ApplicationProvider.getApplicationContext()
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = NavHostFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow()
        // the graph starts on the others tab, so the home tab's screen (another part's) is not built
        it.navController.graph = it.navController.navInflater.inflate(R.xml.navigation_main).apply { setStartDestination(R.id.others_root) }
    }
    val nav: NavController get() = host.navController

    /** The screen now shown, after the main looper ran what was posted. */
    val screen: Fragment get() = idle().let { host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last() }

    fun idle() = ShadowLooper.idleMainLooper()
}
