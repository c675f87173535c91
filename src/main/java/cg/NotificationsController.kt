package cg

import android.app.Notification
import android.content.Context

/** Shows a built notification under its id. */
interface NotificationsController {
    fun showNotification(context: Context, id: Int, notification: Notification)
}
