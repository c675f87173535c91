/*
 * Turns an incoming push data map into a system notification. handleMessage checks the reserved
 * keys and builds a tap intent that opens the given URL or the main activity. It wraps that intent
 * in a one-shot pending intent and passes the built notification to showNotification.
 * showNotification makes sure the notification's channel exists on Android 8 and newer, then posts
 * it through a NotificationManager that is fetched once per handler and reused.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import cg.NotificationsController
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import pushnotifications.PushMessageHandler

class PushNotificationHandler : PushMessageHandler, NotificationsController {

    /**
     * Shared by ensureChannel and showNotification, so both use the same cached manager.
     */
    private val managerProvider = NotificationManagerProvider()

    /**
     * Creates the channel named by the notification only when the system has none with that id, so
     * an existing channel is left untouched.
     */
    private fun ensureChannel(context: Context, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notification.channelId

            val existing = managerProvider(context)
                .getNotificationChannel(channelId)

            if (existing == null) {
                val channel = NotificationChannel(
                    channelId,
                    /* channelName */
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                managerProvider(context).createNotificationChannel(channel)
            }
        }
    }

    private fun createPendingIntent(
        context: Context,
        id: Int,
        intent: Intent,
        flags: Int,
    ) : PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and newer require an explicit mutability flag
            PendingIntent.getActivity(
                context,
                id,
                intent,
                flags or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                id,
                intent,
                flags
            )
        }
    }

    override fun handleMessage(context: Context, data: Map<String, String>) {
        if (data == null || !PushMessageHandler.containsAllReservedKeys(data)) {
            return
        }

        val title = data["title"]
        val body = data["body"]
        val type = data["type"] ?: ""
        val urlString = data["url"]

        // The id comes from the type string, so a new message of the same type replaces the one
        // shown; all messages without a type share one id.
        val id = type.hashCode()

        val intent: Intent

        // A blank or missing url opens the main activity. Otherwise the url is opened with
        // ACTION_VIEW by whatever app handles it, and the intent is marked as coming from a
        // notification.
        if (urlString.isNullOrBlank()) {
            intent = MainActivity.createNotificationIntent(context)
        } else {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlString)
            )
            intent.putExtra("ARG_FROM_NOTIFICATION", true)
        }

        // The request code is the notification id. With FLAG_ONE_SHOT, each pending intent can be
        // sent only once.
        val pendingIntent = createPendingIntent(
            context,
            id,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        // ensureChannel later reads this same id back from the built notification.
        val channelId = context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Auto-cancel removes the notification once tapped, and the big text style shows the full
        // body when expanded.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val newNotification = notificationBuilder.build()

        showNotification(context, id, newNotification)
    }

    override fun showNotification(context: Context, id: Int, notification: Notification) {
        ensureChannel(context, notification)

        this.managerProvider(context).notify(id, notification)
    }

    /**
     * Caches the first NotificationManager it gets.
     */
    class NotificationManagerProvider : (Context) -> NotificationManager {
        /**
         * Null until the first invoke; after that every call returns this manager, whatever
         * context it passes.
         */
        private var cachedManager: NotificationManager? = null

        override fun invoke(context: Context): NotificationManager {
            var manager = this.cachedManager
            if (manager == null) {
                manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                this.cachedManager = manager
            }

            return manager
        }
    }
}
