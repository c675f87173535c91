/*
 * Supplies the push handler; each read of pushMessageHandler builds a new PushNotificationHandler.
 */
package notifications

import pushnotifications.PushHandlerProvider
import pushnotifications.PushMessageHandler

class NotificationHandlerFactory : PushHandlerProvider {
    override val pushMessageHandler: PushMessageHandler
        get() = PushNotificationHandler()
}
