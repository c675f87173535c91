package cz.pelvalin.mobile.rossmann.ecommerce.orders

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.startBackend
import store.appModules
import stub.server.club.accounts
import java.time.Duration

/**
 * The main graph in a plain activity (the main screen is another part's) with the stand-in backend,
 * signed in as [user]; the app's Koin modules.
 */
class OrdersScreen(user: String = "jana.novakova@example.cz") {
    private val server = startBackend()
    private val token = server.accounts.issue(server.accounts.find(user)!!)["access_token"] as String

    init {
        // The app's container anew, built after the stand-in's URL is set; the user's token saved as a sign-in saves it.
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModules) }
        AppPreferences.setAccessToken(token)
    }

    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = NavHostFragment()
    val nav get() = host.navController

    init {
        activity.setTheme(R.style.RossmannApp)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The main graph on the others tab: the home tab is another part's.
        nav.setGraph(nav.navInflater.inflate(R.xml.navigation_main).apply { setStartDestination(R.id.others_root) }, null)
    }

    fun open(link: String) = apply { nav.navigate(Uri.parse(link)); idle() }

    /** The others tab. */
    fun others() = apply { nav.navigate(R.id.others_root); idle() }

    /** The order history, reached from the others tab. */
    fun history() = apply { others().tap("Moje objednávky") }

    fun idle(seconds: Double = 3.0) = repeat((seconds * 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    private fun views(v: View): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun roots() = listOf(activity.window.decorView) + host.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun texts(): List<String> = roots().flatMap { r -> views(r).mapNotNull { (it as? TextView)?.text?.toString() } }.filter { it.isNotBlank() }

    /** Idles until all of [wanted] show: the stand-in answers on other threads (at most 60 s). */
    fun waitFor(vararg wanted: String) = apply {
        val end = System.currentTimeMillis() + 60_000
        while (!texts().containsAll(wanted.toList()) && System.currentTimeMillis() < end) idle(0.2)
    }

    /** Taps the view showing [text]; [wait] lets the next screen come up. */
    fun tap(text: String, wait: Boolean = true) = apply {
        waitFor(text)
        val v = roots().flatMap { r -> views(r).filter { (it as? TextView)?.text?.toString() == text } }.first()
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        if (wait) idle()
    }
}
