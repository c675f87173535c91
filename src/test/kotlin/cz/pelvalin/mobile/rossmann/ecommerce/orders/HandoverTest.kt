/*
 * Opens the handover code from the order history. Checks that the window brightness is forced to
 * full while the code shows, and that it is reset once the code is closed.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders

import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HandoverTest {
    /** The handover code shows as a number (and barcode) with the screen at full brightness until closed. */
    @Test
    fun handoverCodeBrightensTheScreen() {
        val screen = OrdersScreen().history().tap("Kód pro vyzvednutí").waitFor("482913")
        // waitFor gives up after 60 s without failing, so this assertion is what fails if the code
        // never shows; the visible texts are the failure message.
        assertTrue(screen.texts().toString(), screen.texts().contains("482913"))
        assertEquals(BRIGHTNESS_OVERRIDE_FULL, screen.activity.window.attributes.screenBrightness)
        screen.nav.popBackStack()
        // Popping the destination is not enough on its own: idle() runs the main looper, so the
        // closing screen can restore the brightness before it is read.
        screen.idle()
        assertEquals(BRIGHTNESS_OVERRIDE_NONE, screen.activity.window.attributes.screenBrightness)
    }
}
