package app.analytics

object AnalyticsHub : Tracker {

        /**
         * setTracker must run before any tracking call, or this lateinit field throws on first
         * access.
         */
        private lateinit var tracker: Tracker

        override fun trackEvent(event: Event) = tracker.trackEvent(event)

        override fun trackScreen(screen: String) = tracker.trackScreen(screen)

        override fun trackUserProperty(property: UserProperty) = tracker.trackUserProperty(property)

        override fun setUserId(userId: String?) = tracker.setUserId(userId)

        fun setTracker(tracker: Tracker) {
            this.tracker = tracker
        }

        // Names other callers use for the hub and its calls.
        val instance: AnalyticsHub get() = this

        fun track(event: Event) = trackEvent(event)

        fun trackAction(event: Event) = trackEvent(event)

        // The user id is derived from the card number, as for a loaded client.
        fun setUserCardNumber(cardNumber: String?) = setUserId(identity(cardNumber))
}
