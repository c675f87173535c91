package cz.pelvalin.mobile.rossmann.fragments.instagram

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import content.Backend
import content.Host
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Instagram screen shows the feed's photos; a tap opens the post outside the app. */
@RunWith(RobolectricTestRunner::class)
class InstagramTest {
    @Test
    fun feedShowsPhotosAndOpensAPost() {
        val backend = Backend()
        val host = Host()
        host.nav.navigate(R.id.others_root)
        host.nav.navigate(R.id.to_instagram)
        val screen = host.screen as InstagramFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.vRecyclerView)!!
        // Polls up to 300 times, sleeping 100 ms and idling the host while the count differs from
        // 5, which is at most about 30 seconds; the final assertion reports any shortfall.
        repeat(300) { if (list.adapter?.itemCount != 5) { Thread.sleep(100); host.idle() } }
        assertEquals(5, list.adapter!!.itemCount)

        // An unlaid-out RecyclerView has no view holders, so findViewHolderForAdapterPosition
        // would return null without this measure and layout pass.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the second post, whose link the assertion expects to end in ig2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.instagram.com/p/ig2/", intent.dataString)
        backend.server.stop()
    }
}
