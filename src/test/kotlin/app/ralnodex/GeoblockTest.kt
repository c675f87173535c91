/*
 * Runs one public API call against the stub server switched to geoblocking. It then checks which
 * activity the app started and whether that screen shows the blocking message.
 */
package app.ralnodex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import content.Backend
import content.texts
import app.network.api.PublicApi
import cz.pelvalin.flow.rossmann.ralnodex.presentation.RalnodexActivity
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.content.content

/** An HTTP 451 answer to any call opens the blocking screen in a new task. */
@RunWith(RobolectricTestRunner::class)
class GeoblockTest {
    @Test
    fun http451OpensTheBlockingScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val backend = Backend()
        backend.server.content.geoblocked = true
        // execute is synchronous, so the activity start has been recorded before the test reads
        // it.
        backend.api<PublicApi>().getStores().execute()
        // The server is stopped before the assertions, so a failing assertion does not leave it
        // running.
        backend.server.stop()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RalnodexActivity::class.java.name, intent.component!!.className)
        // Building the activity from the captured intent opens the screen the way the app would.
        val screen = Robolectric.buildActivity(RalnodexActivity::class.java, intent).setup().get()
        assertTrue(app.getString(R.string.ralnodex_message) in screen.window.decorView.texts())
    }
}
