package cz.pelvalin.flow.rossmann.homepage

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import app.storage.AppPreferences
import content.Host
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer
import stub.server.club.accounts
import stub.server.installAll

/** The home carousel's promotion opens its detail: the promotion picked by its id from the banner bundle, with its description. */
@RunWith(RobolectricTestRunner::class)
class CarouselPromotionDetailTest {
    @Test
    fun promotionDetailShowsTheBannersPromotion() {
        val server = StubServer().installAll().start().also { System.setProperty("backend.url", it.url) }
        val host = Host()
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find("jana.novakova@example.cz")!!)["access_token"] as String)
        // the home graph opened on the detail, as the carousel's tap opens it
        host.nav.setGraph(host.nav.navInflater.inflate(R.xml.navigation_main).apply {
            (findNode(R.id.home_root) as NavGraph).setStartDestination(R.id.carousel_promotion_detail); setStartDestination(R.id.home_root)
        }, bundleOf("promotionId" to "p-101"))
        val description = { host.screen.view?.findViewById<TextView>(R.id.vDescription)?.text?.toString().orEmpty() }
        val end = System.currentTimeMillis() + 30_000
        while (description().isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(200); host.idle() }
        assertEquals("Sleva 20 % na celý nákup pleťové kosmetiky.", description().trim())
        server.stop()
    }
}
