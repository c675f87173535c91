/*
 * Opens three web links through the app-link router in a running app host and checks the screen
 * each one lands on and the URL its WebView loaded. Before routing, it logs the backend's member
 * in and saves the fetched client details through ClientRepository. Each link is resolved by the
 * router and navigated to on the host's controller. The WebView is then found by a recursive
 * search of the screen's views, with clock-based polling because pages load asynchronously.
 */
package cz.pelvalin.mobile.rossmann.deeplinks

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import app.network.api.ClientApi
import content.Backend
import content.Host
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.fragments.inspiration.InspirationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.club.club
import java.util.concurrent.Executors

/** Web links of the content pages open their screens: an inspiration article, a shared children's club article, a charity project's web page. */
@RunWith(RobolectricTestRunner::class)
class ContentLinksTest {
    @Test
    fun webLinksOpenTheContentScreens() {
        val backend = Backend()
        val host = Host()
        backend.login(host.app)
        val client = backend.api<ClientApi>().getClientDetails().execute().body()
        // The save runs on a single worker thread, and get() blocks until it finishes, so the
        // client is stored before any link is opened.
        Executors.newSingleThreadExecutor().submit { ClientRepository().saveClient(client) }.get()
        val router = createAppLinkRouter(host.app)
        // The !! fails the test on any link the router cannot resolve.
        fun open(link: String) = host.nav.navigate(router.resolve(Uri.parse(link))!!)

        // For the inspiration article, the WebView must load the same path with its first segment
        // replaced by the app's native prefix.
        open("https://www.drugstore.example/ostatni/trendy-a-inspirace/nova-kolekce")
        waitForWeb(host)
        assertEquals("https://www.drugstore.example/nativemobapp/trendy-a-inspirace/nova-kolekce",
            shadowOf(findWeb((host.screen as InspirationFragment).requireView() as ViewGroup)).lastLoadedUrl)

        val article = "https://www.drugstore.example/nativemobapp/vernostni-programy/rossmanek/prikrmy"
        open(article)
        waitForWeb(host)
        // A link already under the native prefix loads unchanged and lands on the baby_article
        // destination.
        assertEquals(article, shadowOf(findWeb(host.screen.requireView() as ViewGroup)).lastLoadedUrl)
        assertEquals(R.id.baby_article, host.nav.currentDestination?.id)

        // The project's web address is taken from the server's own data, so the test follows
        // whatever the server serves.
        val project = backend.server.club.projects.first()["webUrl"].asString
        open(project)
        // Waits up to 60 s while the newsletter screen has loaded nothing yet. It stops at once if
        // navigation went elsewhere, leaving the next assertion to report that.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && host.nav.currentDestination?.id == R.id.newsletter &&
            shadowOf(findWeb(host.screen.requireView() as ViewGroup)).lastLoadedUrl == null) Thread.sleep(100)
        assertEquals(R.id.newsletter, host.nav.currentDestination?.id)
        // Only the prefix is compared, so anything the screen appends to the project's address is
        // accepted.
        assertTrue(shadowOf(findWeb(host.screen.requireView() as ViewGroup)).lastLoadedUrl.startsWith(project))
        backend.server.stop()
    }

    /** Waits by the clock (up to 60 s) until the screen shows a WebView. */
    private fun waitForWeb(host: Host) {
        val end = System.currentTimeMillis() + 60_000
        // Keeps waiting while the screen has no view yet or no WebView inside it.
        while (System.currentTimeMillis() < end && (host.screen.view as? ViewGroup)?.let(::findWebOrNull) == null) Thread.sleep(100)
    }

    /**
     * Depth-first: a direct WebView child wins, otherwise nested groups are searched in order; it
     * throws NoSuchElementException when none is found.
     */
    private fun findWeb(group: ViewGroup): WebView = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOf { it as? WebView ?: (it as? ViewGroup)?.let(::findWebOrNull) }

    /**
     * The same search, returning null instead of throwing.
     */
    private fun findWebOrNull(group: ViewGroup): WebView? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.let(::findWebOrNull) }
}
