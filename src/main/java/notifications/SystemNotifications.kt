package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app post notifications (its permission and its switch in the settings). */
fun areSystemNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
