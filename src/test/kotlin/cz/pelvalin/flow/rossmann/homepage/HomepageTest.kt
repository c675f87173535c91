package cz.pelvalin.flow.rossmann.homepage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppRunner
import start.Device
import start.seedSession
import start.startBackend
import stub.server.club.club

/** The home tab after the start: the member's card and points, the generic buttons; the app rating's negative answer posts the feedback. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomepageTest {
    private val server = startBackend()
    private val device by lazy { seedSession("jana.novakova@example.cz", "Heslo123"); Device().apply { launch(); wait(2.5) } }

    private fun Device.waitFor(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) wait(0.2)
    }

    private fun Device.shows(text: String) = texts().any { it.contains(text) }

    @Test
    fun homeShowsTheCardPointsAndButtons() {
        device.waitFor { device.shows("1200 bodů") }
        assertTrue(device.texts().toString(), listOf("1200 bodů", "Prodejny", "Kupony").all { device.shows(it) })
    }

    @Test
    fun negativeRatingSendsTheFeedback() {
        device.waitFor { device.shows("Nic moc") }
        device.tap("Nic moc")
        device.waitFor { device.shows("Co bychom měli zlepšit?") }
        device.type("Napište nám, co vám v aplikaci chybí nebo vadí", "Chybí mi tmavý režim")
        device.tap("Odeslat")
        device.waitFor { server.club.ratings.any { it.second["feedback"] != null } }
        val rating = server.club.ratings.last().second
        assertEquals("NEGATIVE", rating["result"].asString)
        assertEquals("Chybí mi tmavý režim", rating["feedback"].asString)
    }
}
