package cz.pelvalin.mobile.rossmann.products

import start.startBackend
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.chip.Chip
import cz.pelvalin.mobile.rossmann.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main navigation graph hosted in a plain activity (the main screen is another part's) and
 * opened on [link], with the stand-in backend; reads and taps what the screen shows.
 */
class CatalogScreen(link: String) {
    init {
        // Crashlytics' and AppCenter's handlers (App.onCreate) end the JVM on any thread's uncaught exception, and
        // Firebase Sessions' lifecycle client throws one here (its service is not bound under Robolectric).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // The app (App.onCreate) wired Koin; its clients are made on first use, so they reach the stand-in.
        startBackend()
    }

    // The main screen's window is not resized by the keyboard: the search screen moves its own
    // content above it (keyboard height less the 56dp bottom bar).
    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).create()
        .apply { get().window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) }
        .start().postCreate(null).resume().visible().get()
    private val host = NavHostFragment()

    init {
        activity.setTheme(R.style.RossmannApp)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The products tab is the graph's start here: the home tab's screen is another part's.
        host.navController.graph = host.navController.navInflater.inflate(R.xml.navigation_main).apply { setStartDestination(R.id.products_root) }
        host.navController.navigate(Uri.parse(link))
        idle(3.0)
    }

    val nav get() = host.navController

    /** Lets the main thread and the stand-in's answers run for [seconds]. */
    fun idle(seconds: Double = 1.5) = repeat((seconds * 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    private fun roots(): List<View> = listOf(activity.window.decorView) + host.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun views(v: View): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }

    private fun composeNodes() = roots().flatMap { r -> views(r).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) } }

    /** Texts of the Views and Compose nodes on the screen. */
    fun texts(): List<String> = (roots().flatMap { r -> views(r).mapNotNull { (it as? TextView)?.text?.toString() } } +
        composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }).filter { it.isNotBlank() }

    /** Taps the view with id [name] (or the first clickable view inside it). */
    fun tapId(name: String) {
        fun find() = roots().reversed().flatMap { views(it).toList() }
            .firstOrNull { it.id > 0 && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }
        repeat(50) { if (find() == null) idle(0.2) }
        val v = find()!!
        views(v).first { it.hasOnClickListeners() }.performClick()
        idle(3.0)
    }

    /** The system back button: the topmost dialog or sheet gets it first. */
    fun back() {
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.onBackPressed()
            ?: activity.onBackPressedDispatcher.onBackPressed()
        idle(3.0)
    }

    /** Idles until all of [wanted] show: the stand-in answers on other threads (at most 60 s). */
    fun waitFor(vararg wanted: String): CatalogScreen = apply {
        val end = System.currentTimeMillis() + 60_000
        while (!texts().containsAll(wanted.toList()) && System.currentTimeMillis() < end) idle(0.2)
    }

    fun tap(text: String) {
        waitFor(text)
        // The topmost window (dialog, sheet) first; the view or its nearest clickable parent is tapped (a chip toggles itself).
        roots().reversed().flatMap { r -> views(r).filter { (it as? TextView)?.text?.toString() == text } }
            .firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it is Chip } }
            ?.performClick() ?: composeNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(3.0)
    }
}
