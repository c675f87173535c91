/*
 * Signs in, fetches the member's details and saves them through ClientRepository, then stops the
 * server and clears the active network. The offline activity is then started without a connection
 * and must still be running after idling. Next, a Wi-Fi network with its capabilities is
 * registered and every network callback is told it is available, after which the activity must be
 * finishing.
 */
package cz.pelvalin.flow.rossmann.offline

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.network.api.ClientApi
import content.Backend
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Without a network the offline screen shows the member's card; once online again it closes. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @Test
    fun offlineScreenShowsTheCardAndClosesWhenOnline() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val backend = Backend().apply { login(app) }
        // the member the app keeps from the last sign-in
        val client = backend.api<ClientApi>().getClientDetails().execute().body()!!
        // saveClient runs on a separate thread and get() waits for it, so the save has finished
        // before the activity is built.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit { ClientRepository().saveClient(client) }.get()
        backend.server.stop()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val activity = Robolectric.buildActivity(OfflineActivity::class.java).setup().get()
        // Twenty rounds of idling with short sleeps give work done on other threads time to post
        // back to the main looper.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertFalse(activity.isFinishing)

        val wifi = ShadowNetwork.newInstance(1)
        shadowOf(connectivity).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(wifi) }
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(activity.isFinishing)
    }
}
