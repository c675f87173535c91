package pushnotifications

/**
 * Supplies an instance of push message handler
 */
interface PushHandlerProvider {
    /**
     * The handler that incoming push data is passed to.
     */
    val pushMessageHandler: PushMessageHandler
}
