/*
 * Exposes areSystemNotificationsEnabled as a Context extension, passing the receiver as its
 * argument.
 */
package notificationutils

import android.content.Context
import notifications.areSystemNotificationsEnabled

fun Context.areNotificationsEnabled(): Boolean = areSystemNotificationsEnabled(this)
