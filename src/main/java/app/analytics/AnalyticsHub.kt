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
}
