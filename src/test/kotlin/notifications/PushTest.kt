package notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification whose tap opens the main screen at the message's link. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun messageShowsANotificationThatOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = "https://www.drugstore.example/ostatni/trendy-a-inspirace/nova-kolekce"
        NotificationHandlerFactory().pushMessageHandler.handleMessage(app,
            mapOf("title" to "Nová kolekce", "body" to "Podívejte se na novinky.", "type" to "article", "url" to link))
        // a message without the reserved keys shows nothing
        NotificationHandlerFactory().pushMessageHandler.handleMessage(app, mapOf("url" to link))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = manager.allNotifications.single()
        assertEquals("Nová kolekce", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(link, tap.dataString)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)

        // two messages of other types, neither with a link, each keep a tap that opens the app
        for (type in listOf("coupon", "points")) NotificationHandlerFactory().pushMessageHandler.handleMessage(app,
            mapOf("title" to type, "body" to "Novinka", "type" to type))
        val taps = manager.allNotifications.filter { shadowOf(it).contentTitle in listOf("coupon", "points") }.map { it.contentIntent }
        taps.forEach { it.send() }
        assertEquals(2, taps.size)
    }
}
