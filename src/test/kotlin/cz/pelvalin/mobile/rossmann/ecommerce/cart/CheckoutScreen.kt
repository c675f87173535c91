package cz.pelvalin.mobile.rossmann.ecommerce.cart

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.startBackend
import stub.server.club.accounts
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The main graph hosted in a plain activity, on the cart tab, with the app's Koin wiring (App.onCreate) and the
 * stand-in backend, signed in as [user] (the main screen needs a session).
 */
class CheckoutScreen(user: String = "jana.novakova@example.cz", prepare: suspend Koin.() -> Unit = {}) {
    init {
        // Crashlytics' and AppCenter's handlers (App.onCreate) end the JVM on any thread's uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val server = startBackend()
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find(user)!!)["access_token"] as String)
        runBlocking { GlobalContext.get().prepare() }
    }

    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = NavHostFragment.create(R.xml.navigation_main)

    init {
        activity.setTheme(R.style.RossmannApp)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(R.id.cart_root)
        idle(3.0)
    }

    fun idle(seconds: Double = 1.5) = repeat((seconds * 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    private fun dialogs(f: Fragment): List<DialogFragment> =
        f.childFragmentManager.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it) }

    private fun roots(): List<View> = listOf(activity.window.decorView) + dialogs(host).mapNotNull { it.dialog?.window?.decorView }

    private fun views(v: View): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun top(): List<View> = roots().takeLast(1).flatMap { views(it).toList() }

    /** Texts of the topmost window (the open sheet, else the screen). */
    fun texts(): List<String> = top().mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

    fun waitFor(text: String): CheckoutScreen = apply {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { if (texts().any { it.contains(text) }) return this; idle(0.2) }
        error("\"$text\" not shown: ${texts()}")
    }

    /** The customer allows the location, which the device cannot tell: store lists go by name. */
    fun allowLocationUnknown() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.application.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
    }

    /** The view showing [text] in the topmost window. */
    fun view(text: String): View = waitFor(text).top().first { (it as? TextView)?.text?.toString()?.contains(text) == true }

    /** Taps the view showing [text] in the topmost window, or its nearest clickable parent. */
    fun tap(text: String) {
        waitFor(text)
        top().filter { (it as? TextView)?.text?.toString()?.contains(text) == true }
            .firstNotNullOf { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() && it.isEnabled } }
            .performClick()
        idle(3.0)
    }

    /** The system back button: the topmost sheet gets it first. */
    fun back() {
        dialogs(host).lastOrNull()?.dialog?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()
        idle(3.0)
    }

    /** Types into the field with the hint [hint]. */
    fun type(hint: String, text: String) {
        top().filterIsInstance<EditText>().first { it.hint?.toString() == hint || (it.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.hint == hint }
            .setText(text)
        idle(2.0)
    }

    /**
     * The browser's part of the gateway: opens the page the payment sheet shows, follows its link
     * [choice] ("pay" or "decline") and hands the redirect to the sheet's web client, as the WebView does.
     */
    fun payAtGateway(choice: String) {
        val web = top().filterIsInstance<WebView>().single()
        val page = URL(shadowOf(web).lastLoadedUrl)
        val link = Regex("href=\"([^\"]*/$choice)\"").find(page.readText())!!.groupValues[1]
        val answer = URL(page, link).openConnection() as HttpURLConnection
        answer.instanceFollowRedirects = false
        val returnUrl = answer.getHeaderField("Location")
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, returnUrl)
        idle(3.0)
    }
}
