/*
 * Logs in through Backend and opens the yoga module's link on a Host, then waits for a video row's
 * title. It taps that row and waits for the video detail's description, polling the view tree each
 * time instead of asserting at once.
 */
package cz.pelvalin.mobile.rossmann.yoga

import app.deeplink.DeeplinkProviderImpl
import content.Backend
import content.Host
import content.texts
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.YogaDetailFragment
import cz.pelvalin.mobile.rossmann.yoga.video.presentation.YogaVideoDetailFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A yoga module's link shows the module with its video rows; a video opens its detail with the player. */
@RunWith(RobolectricTestRunner::class)
class YogaTest {
    @Test
    fun moduleOpensItsVideo() {
        val backend = Backend()
        val host = Host()
        backend.login(host.app)
        host.nav.navigate(DeeplinkProviderImpl(host.app).yogaDetail("joga"))
        val view = (host.screen as YogaDetailFragment).requireView()
        // Polls for up to 30 s, every 200 ms idling the host and measuring and laying out the root
        // at 1080×5000 px so that rows far down get laid out too. The root is a lambda because the
        // screen's fragment changes after the tap.
        fun shows(text: String, root: () -> android.view.View): Boolean {
            val end = System.currentTimeMillis() + 30_000
            while (text !in root().texts() && System.currentTimeMillis() < end) { Thread.sleep(200); host.idle(); root().measure(0, 0); root().layout(0, 0, 1080, 5000) }
            return text in root().texts()
        }
        assertTrue(shows("Ranní jóga") { view })

        view.tapOn("Protažení zad")
        assertTrue(shows("Pro ty, kdo sedí u počítače.") { (host.screen as YogaVideoDetailFragment).requireView() })
        backend.server.stop()
    }

    /**
     * Depth-first: clicks the first clickable view whose texts include text, otherwise tries the
     * children in order; returns false when nothing matched.
     */
    private fun android.view.View.tapOn(text: String): Boolean = if (isClickable && text in texts()) performClick()
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).tapOn(text) } } ?: false
}
