package app.ralnodex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import content.texts
import analytics.installAnalytics
import app.analytics.AnalyticsHub
import app.network.statuscode.StatusCodeInterceptor
import cz.pelvalin.flow.rossmann.ralnodex.presentation.RalnodexActivity
import cz.pelvalin.mobile.rossmann.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import stub.server.content.content
import stub.server.installAll

/** An HTTP 451 answer to any call opens the blocking screen in a new task. */
@RunWith(RobolectricTestRunner::class)
class GeoblockTest {
    @Test
    fun http451OpensTheBlockingScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AnalyticsHub.installAnalytics(app)
        val server = StubServer().installAll().start()
        server.content.geoblocked = true
        val client = OkHttpClient.Builder().addInterceptor(StatusCodeInterceptor().apply { registerRalnodexHandler(app) }).build()
        client.newCall(Request.Builder().url(server.url + "api/v1/client/").build()).execute().close()
        server.stop()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RalnodexActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(RalnodexActivity::class.java, intent).setup().get()
        assertTrue(app.getString(R.string.ralnodex_message) in screen.window.decorView.texts())
    }
}
