/*
 * Opens the stores screen through its deeplink with the Play services availability, map fragment,
 * map and location shadows installed. It polls until the map fragment's shadow holds a map with
 * exactly three visible markers, whose positions must match three known coordinates. Tapping the
 * marker at andel must move the camera target there and show that store's street, postal line and
 * phone in the list.
 */
package cz.pelvalin.flow.rossmann.stores

import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkProviderImpl
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import content.Backend
import content.Host
import content.texts
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import start.FusedLocationStandIn
import start.MapFragmentStandIn
import start.MapStandIn
import start.PlayServicesAvailability

/** The stores screen's map, with the device's Play services: a marker for each store; a tap on one selects its store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailability::class, MapFragmentStandIn::class, MapStandIn::class, FusedLocationStandIn::class])
class StoresMapTest {
    @Test
    fun mapShowsEachStoreAndAMarkerTapSelectsItsStore() {
        val backend = Backend()
        val host = Host()
        host.nav.navigate(DeeplinkProviderImpl(host.app).stores(null))
        val fragment = host.screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Lazy because the shadow's map stays null until the fragment delivers it; it is first
        // read only after the wait loop below.
        val map by lazy { Shadow.extract<MapFragmentStandIn>(fragment).map!! }
        val markers = { Shadow.extract<MapStandIn>(map).markers.filter { it.isVisible } }
        val end = System.currentTimeMillis() + 30_000
        // Both conditions are needed: markers() reads map, which would throw while the shadow's
        // map is still null.
        while ((Shadow.extract<MapFragmentStandIn>(fragment).map == null || markers().size != 3) && System.currentTimeMillis() < end) { Thread.sleep(200); host.idle() }
        val andel = LatLng(50.0712, 14.403)
        assertEquals(setOf(LatLng(50.0806, 14.4243), andel, LatLng(49.1931, 16.6101)), markers().map { it.position }.toSet())

        Shadow.extract<MapStandIn>(map).tap(markers().single { it.position == andel }); host.idle()
        assertEquals(andel, map.cameraPosition.target)
        val list = host.screen.requireView().findViewById<RecyclerView>(R.id.vRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Nádražní", "15000 Praha", "+420221000102")))
        backend.server.stop()
    }
}
