/*
 * Grants the call permission, opens the stores screen through a deeplink searching 15000 and polls
 * until the list holds exactly one store. Clicking that row turns the first child into the detail,
 * whose first two texts are the street and postal line. Its dial button must start ACTION_CALL for
 * the store's number, and its navigate button a Google Maps directions URL with the store's
 * coordinates.
 */
package cz.pelvalin.flow.rossmann.stores

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkProviderImpl
import content.Backend
import content.Host
import content.texts
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store list filtered by the link's search; a store's row opens its detail, whose buttons call it and route to it. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @Test
    fun searchedStoreIsCalledAndNavigatedTo() {
        val backend = Backend()
        val host = Host()
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        host.nav.navigate(DeeplinkProviderImpl(host.app).stores("15000"))
        val list = host.screen.requireView().findViewById<RecyclerView>(R.id.vRecyclerView)!!
        val end = System.currentTimeMillis() + 30_000
        while (list.adapter?.itemCount != 1 && System.currentTimeMillis() < end) { Thread.sleep(200); host.idle() }
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick(); host.idle()
        // Measured and laid out again because the click replaces the row's content; without a new
        // layout getChildAt(0) could still return the old child.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val detail = list.getChildAt(0)
        assertEquals(listOf("Nádražní", "15000 Praha"), detail.texts().take(2))
        detail.findViewById<android.view.View>(R.id.vDialNumberButton)!!.performClick(); host.idle()
        assertEquals(Intent.ACTION_CALL to "tel:+420221000102", shadowOf(host.app).nextStartedActivity.let { it.action to it.dataString })
        detail.findViewById<android.view.View>(R.id.vNavigateButton)!!.performClick()
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=50.0712,14.403", shadowOf(host.app).nextStartedActivity.dataString)
        backend.server.stop()
    }
}
